/*
 * Exercises each DAO against the Robolectric application's database. Every test builds a record
 * with only the fields it checks and inserts it. It reads the record back through the lookups the
 * DAO offers (by server id, by id, by type or all rows), then deletes and checks that the table is
 * empty. Columns get distinct values, so a swapped column shows up as a wrong field. The last test
 * calls DatabaseManager.createTables again over stored rows to check that repeated setup keeps the
 * readings.
 */
package com.ralvalix.jkezt.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.health.bloodpressure.BpData;
import com.ralvalix.jkezt.health.bloodsugar.BsData;
import com.ralvalix.jkezt.health.chol.CholData;
import com.ralvalix.jkezt.health.ecg.EcgData;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.tpt.TptData;
import com.ralvalix.jkezt.health.ua.UaData;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each DAO: insert, read back by the query its screens use, delete. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	/**
	 * One shared date-time string fills every record's time column, so reads can compare it with
	 * equals.
	 */
	static final String T = "2024-05-01 08:30:00";
	final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void bloodPressureSugarCholUa() {
		BpDao bp = new BpDao(ctx);
		BpData b = new BpData();
		b.setHighPressure(130); b.setPulse(70); b.setMeasureTime(T); b.setServerId("b1");
		bp.insert(b);
		assertEquals(130, bp.getBpById("b1").getHighPressure());
		// getAll returns elements that must be cast back to BpData.
		assertEquals(70, ((BpData) bp.getAll().get(0)).getPulse());
		bp.deleteAll();
		assertEquals(0, bp.getAll().size());

		BsDao bs = new BsDao(ctx);
		BsData s = new BsData();
		s.setValue("5.6"); s.setServerId("s1"); s.setDateTime(T);
		bs.insert(s);
		assertEquals("5.6", bs.getBsById("s1").getValue());
		bs.deleteAll();
		assertEquals(0, bs.getAll().size());

		CholDao ch = new CholDao(ctx);
		CholData c = new CholData();
		c.setTc("4.2"); c.setServerId("c1"); c.setCreateTime(T);
		ch.insert(c);
		assertEquals("4.2", ch.getCholById("c1").getTc());
		assertEquals(T, ((CholData) ch.getAll().get(0)).getCreateTime());
		ch.deleteAll();

		UaDao ua = new UaDao(ctx);
		UaData u = new UaData();
		u.setResult("0.3"); u.setServerId("u1"); u.setMeasureTime(T);
		ua.insert(u);
		// The uric acid DAO's lookups are findById and findAll rather than getXById and getAll.
		assertEquals("0.3", ua.findById("u1").getResult());
		ua.deleteAll();
		assertEquals(0, ua.findAll().size());
	}

	@Test
	public void temperatureKeepsItsColumns() {
		TptDao dao = new TptDao(ctx);
		TptData t = new TptData();
		// Level 2 and remark "IR" differ from every other value, so a read that maps a column to
		// the wrong field fails.
		t.setValue("37.5"); t.setCreateTime(T); t.setLevel(2); t.setId("t1"); t.setRemark("IR");
		dao.insert(t);
		TptData r = (TptData) dao.findAll().get(0);
		assertEquals("37.5", r.getValue());
		assertEquals(T, r.getCreateTime());
		assertEquals(2, r.getLevel());
		assertEquals("IR", dao.findById("t1").getRemark());
		dao.deleteAll();
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void spo2hReadsEachColumnIntoItsField() {
		Spo2hDao dao = new Spo2hDao(ctx);
		SPO2HData d = new SPO2HData();
		d.setBloodOxygen("98-97"); d.setTestingTime("1-2"); d.setTime(T); d.setId("o1");
		d.setProductMode("POD"); d.setResType(1); d.setResultFlag(3);
		dao.insert(d);
		// The single-row lookup and the full list run through the same assertions, so a column
		// mix-up in either of them fails.
		for (SPO2HData r : new SPO2HData[] { dao.findById("o1"), (SPO2HData) dao.findAll().get(0) }) {
			assertEquals(T, r.getTime());
			assertEquals("o1", r.getId());
			assertEquals("1-2", r.getTestingTime());
			assertEquals("POD", r.getProductMode());
			assertEquals(1, r.getResType());
			assertEquals(3, r.getResultFlag());
		}
		dao.deleteAll();
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void fatScaleStoresLevelsInTheirOwnColumns() {
		FatScaleDao dao = new FatScaleDao(ctx);
		FatData f = new FatData();
		f.setWeight("60"); f.setMeasureTime(T); f.setDtid("f1");
		// bodyAge 1, height 2 and flag 9 are all different, and age is the string "1.70", so the
		// asserts below show whether each value lands in its own column.
		f.setBodyAge(1); f.setHeight(2); f.setFlag(9); f.setAge("1.70");
		dao.insert(f);
		FatData r = dao.findById("f1");
		assertEquals(1, r.getBodyAge());
		assertEquals(2, r.getHeight());
		assertEquals(9, r.getFlag());
		assertEquals("1.70", r.getAge());
		assertEquals("60", ((FatData) dao.findAll().get(0)).getWeight());
		// Unlike the other DAOs here, this table is cleared by id.
		dao.deleteById("f1");
		assertEquals(0, dao.findAll().size());

		HumanScaleDao hd = new HumanScaleDao(ctx);
		HumanData h = new HumanData();
		h.setWeight("61"); h.setServerId("h1"); h.setTime(T);
		hd.insert(h);
		assertEquals("61", hd.findById("h1").getWeight());
		hd.deleteAll();
		assertEquals(0, hd.findAll().size());
	}

	@Test
	public void ecgAndItsUploadCache() {
		EcgDao dao = new EcgDao(ctx);
		EcgData e = new EcgData();
		e.setId("e1"); e.setDGSResult("窦性心律"); e.setResultTimes(T); e.setFileName("1_x.png");
		// insertEcg stores the record without a net path; updateNetPath then sets it on the row
		// with the same id, as the lookup shows.
		dao.insertEcg(e);
		e.setNetPath("/ecg/1.png");
		dao.updateNetPath(e);
		assertEquals("/ecg/1.png", dao.findEcgById("e1").getNetPath());
		assertEquals("窦性心律", ((EcgData) dao.getAllEcg().get(0)).getDGSResult());
		dao.deleteAllEcg();
		assertEquals(0, dao.getAllEcg().size());

		EcgCacheDao cache = new EcgCacheDao(ctx);
		EcgCacheData c = new EcgCacheData();
		// The cache row reuses the ECG id e1, and deleteEcgCacheById removes it by that id.
		c.setId("e1"); c.setUserId("7"); c.setLocalUrl("/sdcard/clez/ecg/1.png");
		cache.insertEcgCache(c);
		assertEquals("/sdcard/clez/ecg/1.png", ((EcgCacheData) cache.getAllEcgCache().get(0)).getLocalUrl());
		cache.deleteEcgCacheById("e1");
		assertEquals(0, cache.getAllEcgCache().size());
	}

	@Test
	public void accountsAndHealthNews() {
		AccountDao dao = new AccountDao(ctx);
		AccountData a = new AccountData();
		a.setLoginName("13800000000"); a.setUserId("7"); a.setLoginTime(T);
		dao.insert(a);
		a.setDisplayName("张三");
		// The display name read back must come from this update, matched to the row by user id.
		dao.update(a);
		assertEquals("张三", dao.getAccountByUserId("7").getDisplayName());
		// anyMatch requires only that some row carries this login name, whatever else the account
		// list holds.
		assertTrue(dao.getAccountAll().stream().anyMatch(o -> "13800000000".equals(((AccountData) o).getLoginName())));
		dao.deleteByUserId("7");
		// After deleteByUserId the lookup returns null, not an empty record.
		assertNull(dao.getAccountByUserId("7"));

		HealthInfoDao info = new HealthInfoDao(ctx);
		HealthInfoData n = new HealthInfoData();
		n.setLink("n1"); n.setTitle("喝水"); n.setLevel(1); n.setTime(T);
		info.insert(n);
		// The level set on the item (1) is the value that findByType and deleteByType select on
		// here.
		assertEquals("喝水", ((HealthInfoData) info.findByType(1).get(0)).getTitle());
		assertEquals("n1", info.findById("n1").getLink());
		info.deleteByType(1);
		assertEquals(0, info.findByType(1).size());
	}

	@Test
	public void secondCreateTablesKeepsReadings() {
		// The first call makes sure the tables exist. The counts of 1 below assume each table
		// holds only the row with id c2 or f2 inserted here, so the second createTables must not
		// drop or duplicate rows.
		DatabaseManager.createTables(ctx);
		CholData c = new CholData();
		c.setTc("4.2"); c.setServerId("c2"); c.setCreateTime(T);
		new CholDao(ctx).insert(c);
		FatData f = new FatData();
		f.setWeight("60"); f.setDtid("f2"); f.setMeasureTime(T);
		new FatScaleDao(ctx).insert(f);
		DatabaseManager.createTables(ctx);
		assertEquals(1, new CholDao(ctx).getAll().size());
		assertEquals(1, new FatScaleDao(ctx).findAll().size());
	}
}
