/*
 * Holds the values being entered on the HumanInput screen: a weight, a date string, a time string
 * and an id. The weight starts at 0 and the strings start empty rather than null until a listener
 * sets them.
 */
package com.ralvalix.jkezt.health.human;

final class HumanInputModel {

	private float weight;
	final HumanInput input;
	private String date;
	private String time;
	private String id;

	HumanInputModel(HumanInput input) {
		this.input = input;
		this.weight = 0.0f;
		this.date = "";
		this.time = "";
		this.id = "";
	}

	public String getId() {
		return id;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getWeight() {
		return weight;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
}
