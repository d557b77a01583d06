/*
 * Maps single body measurements to small integer grade codes by comparing them against fixed
 * thresholds, some of which are chosen by sex code, age band or weight band. Each public method
 * first turns a zero reading into a sentinel, and several lipid checks do the same for readings of
 * 20 or more. It then either compares inline or hands the value to a private helper: a three-way
 * low/high test or a five-way test against four ascending bounds. No fields are held, so the
 * methods are independent and can be called in any order.
 */
package com.ralvalix.jkezt.calc;

public final class HealthScore {
    /**
     * Gives 1 below 0.18, 2 from 0.18 to 1.19 inclusive and 3 above 1.19. A negative ratio or NaN
     * fails every range test and reaches the inner return 0, the same result as zero.
     */
    public static int classifyUricAcid(float ratio) {
        if (0.0f != ratio) {
            if (ratio > 0.0f && ratio < 0.18f) {
                return 1;
            }
            if (ratio >= 0.18f && ratio <= 1.19f) {
                return 2;
            }
            if (ratio > 1.19f) {
                return 3;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Takes the high bound before the low one, unlike the other helpers, and returns 0, 1, 2
     * rather than 1, 2, 3. Both bounds count as inside, so rankBetween(6.1f, 6.1f, 4.4f) gives 1.
     */
    private static int rankBetween(float value, float h, float l) {
        if (value > h) {
            return 2;
        } else if (value < l) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The codes are not in value order: up to t1 gives 1, (t1,t2] gives 3, (t2,t3] gives 2,
     * (t3,t4] gives 4 and above t4 gives 5. The bounds are assumed ascending. For example, 20.0
     * with 14.1, 19.1, 24.1, 29.1 lands in (19.1,24.1] and gives 2. Only NaN fails every
     * comparison and reaches the final 0.
     */
    private static int rankByFourBounds(float value, float t1, float t2, float t3, float t4) {
        if (value <= t1) {
            return 1;
        } else if (value > t1 && value <= t2) {
            return 3;
        } else if (value > t2 && value <= t3) {
            return 2;
        } else if (value > t3 && value <= t4) {
            return 4;
        } else if (value > t4) {
            return 5;
        } else {
            return 0;
        }
    }

    public static int scoreBone(float value, float weight, int gender) {
        // a zero value means no reading
        if (0.0f == value) {
            return 0;
        }
        // Sex code 1 uses weight cutoffs 60 and 75 and every other code uses 45 and 60, with a
        // weight exactly on a cutoff going to the middle band. For example, code 1, weight 70 and
        // value 2.9 fall in 2.8–3.0 and give 2.
        if (gender == 1) {
            if (weight < 60.0f) {
                return rankBetweenRange(value, 2.4f, 2.6f);
            } else if (weight <= 75.0f && weight >= 60.0f) {
                return rankBetweenRange(value, 2.8f, 3.0f);
            } else if (weight > 75.0f) {
                return rankBetweenRange(value, 3.1f, 3.3f);
            }
            return 0;
        }
        if (weight < 45.0f) {
            return rankBetweenRange(value, 1.7f, 1.9f);
        } else if (weight <= 60.0f && weight >= 45.0f) {
            return rankBetweenRange(value, 2.1f, 2.3f);
        } else if (weight > 60.0f) {
            return rankBetweenRange(value, 2.4f, 2.6f);
        }
        return 0;
    }

    /**
     * A zero reading gives 4 and an unknown group gives 3, which keeps both apart from the 0–2
     * codes of rankBetween. Groups 1 and 3 share bounds. For example, group 4 with 6.5 is above
     * 6.1 and gives 2.
     */
    public static int scoreGlucose(float value, int group) {
        // a zero value means no reading
        if (value == 0.0f) {
            return 4;
        }
        switch (group) {
            case 1:
                return rankBetween(value, 8.0f, 4.4f);
            case 2:
                return rankBetween(value, 6.1f, 4.4f);
            case 3:
                return rankBetween(value, 8.0f, 4.4f);
            case 4:
                return rankBetween(value, 6.1f, 3.9f);
            default:
                return 3;
        }
    }

    public static int scoreBodyFat(float value, int age, int sex) {
        if (0.0f == value) {
            return 0;
        }
        // Sex code 1 has seven age bands and other codes have six, and the last band takes every
        // older age. Negative ages fall into the first band. For example, code 0, age 35 and value
        // 26 fall in (25.1,30.1] and give 2.
        if (sex == 1) {
            if (age <= 15) {
                return rankByFourBounds(value, 13.1f, 18.1f, 23.1f, 28.1f);
            } else if (age >= 16 && age <= 19) {
                return rankByFourBounds(value, 12.1f, 17.1f, 22.1f, 28.1f);
            } else if (age >= 20 && age <= 29) {
                return rankByFourBounds(value, 14.1f, 19.1f, 24.1f, 29.1f);
            } else if (age >= 30 && age <= 39) {
                return rankByFourBounds(value, 15.1f, 20.1f, 25.1f, 30.1f);
            } else if (age >= 40 && age <= 49) {
                return rankByFourBounds(value, 16.1f, 21.1f, 26.1f, 31.1f);
            } else if (age >= 50 && age <= 60) {
                return rankByFourBounds(value, 17.1f, 22.1f, 27.1f, 32.1f);
            } else {
                return rankByFourBounds(value, 18.1f, 22.1f, 30.1f, 33.1f);
            }
        }
        if (age <= 15) {
            return rankByFourBounds(value, 13.1f, 18.1f, 23.1f, 28.1f);
        } else if (age >= 16 && age <= 19) {
            return rankByFourBounds(value, 17.1f, 22.1f, 27.1f, 32.1f);
        } else if (age >= 20 && age <= 29) {
            return rankByFourBounds(value, 19.1f, 24.1f, 29.1f, 34.1f);
        } else if (age >= 30 && age <= 39) {
            return rankByFourBounds(value, 20.1f, 25.1f, 30.1f, 35.1f);
        } else if (age >= 40 && age <= 49) {
            return rankByFourBounds(value, 21.1f, 26.1f, 31.1f, 36.1f);
        } else {
            return rankByFourBounds(value, 22.1f, 27.1f, 32.1f, 37.1f);
        }
    }

    /**
     * Gives 1 for counts 1 to 7 and also for any negative count, 2 for 8 to 14 and 3 above 14.
     */
    public static int classifyVisceralFat(int count) {
        if (count == 0) {
            return 0;
        }
        if (count < 8) {
            return 1;
        }
        if (count > 14) {
            return 3;
        }
        return 2;
    }

    /**
     * The int is widened to float before comparing, so 2 comes only from an exact match with the
     * threshold; every nearby value is graded 1 or 3.
     */
    private static int rankIntAgainstFloat(int value, float threshold) {
        if (value < threshold) {
            return 1;
        } else if (value > threshold) {
            return 3;
        } else {
            return 2;
        }
    }

    public static int scoreBloodPressure(int hto, int lto) {
        // Returns 0 for a low systolic or diastolic reading unless systolic is 140 or more. So
        // 75/85 stops here, while 150/55 goes on and is graded by systolic alone as 3.
        if ((hto < 80 || lto < 60) && hto < 140) {
            return 0;
        }
        // Each level is true when the pair falls outside one joint range, and falling inside
        // returns that range's grade. The ranges are checked lowest first: 1 for 80–119 over
        // 60–79, 2 for 120–139 over 80–89, 3 for 140–159 over 90–99 and 4 for 160–180 over
        // 100–109.
        if (hto < 80 || hto > 119 || lto < 60 || lto > 79) {
            if (hto < 120 || hto > 139 || lto < 80 || lto > 89) {
                if (hto < 140 || hto > 159 || lto < 90 || lto > 99) {
                    if (hto < 160 || hto > 180 || lto < 100 || lto > 109) {
                        // Reached only when no joint range matched. A systolic of 180 or more or a
                        // diastolic of 110 or more gives 5, so 150/120 gives 5, while 180/105
                        // already matched grade 4.
                        if (hto < 180 && lto < 110) {
                            // no matching pair, grade by the systolic value alone
                            if (hto < 80 || hto > 119) {
                                if (hto < 120 || hto > 139) {
                                    if (hto < 140 || hto > 159) {
                                        if (hto < 160 || hto > 180) {
                                            return 0;
                                        }
                                        return 4;
                                    }
                                    return 3;
                                }
                                return 2;
                            }
                            return 1;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public static int scoreBmr(int value, int sex, int age) {
        if (value == 0) {
            return 0;
        }
        // The threshold comes from the sex code and one of ten age bands. For example, code 1, age
        // 25 and value 1300 is above 1210 and gives 3.
        if (sex == 1) {
            if (age <= 2) {
                return rankIntAgainstFloat(value, 700.0f);
            } else if (age >= 3 && age <= 5) {
                return rankIntAgainstFloat(value, 860.0f);
            } else if (age >= 6 && age <= 8) {
                return rankIntAgainstFloat(value, 1000.0f);
            } else if (age >= 9 && age <= 11) {
                return rankIntAgainstFloat(value, 1180.0f);
            } else if (age >= 12 && age <= 14) {
                return rankIntAgainstFloat(value, 1340.0f);
            } else if (age >= 15 && age <= 17) {
                return rankIntAgainstFloat(value, 1300.0f);
            } else if (age >= 18 && age <= 29) {
                return rankIntAgainstFloat(value, 1210.0f);
            } else if (age >= 30 && age <= 49) {
                return rankIntAgainstFloat(value, 1170.0f);
            } else if (age >= 50 && age <= 69) {
                return rankIntAgainstFloat(value, 1110.0f);
            } else {
                return rankIntAgainstFloat(value, 1010.0f);
            }
        } else if (age <= 2) {
            return rankIntAgainstFloat(value, 700.0f);
        } else if (age >= 3 && age <= 5) {
            return rankIntAgainstFloat(value, 900.0f);
        } else if (age >= 6 && age <= 8) {
            return rankIntAgainstFloat(value, 1090.0f);
        } else if (age >= 9 && age <= 11) {
            return rankIntAgainstFloat(value, 1290.0f);
        } else if (age >= 12 && age <= 14) {
            return rankIntAgainstFloat(value, 1480.0f);
        } else if (age >= 15 && age <= 17) {
            return rankIntAgainstFloat(value, 1610.0f);
        } else if (age >= 18 && age <= 29) {
            return rankIntAgainstFloat(value, 1550.0f);
        } else if (age >= 30 && age <= 49) {
            return rankIntAgainstFloat(value, 1500.0f);
        } else if (age >= 50 && age <= 69) {
            return rankIntAgainstFloat(value, 1350.0f);
        } else {
            return rankIntAgainstFloat(value, 1220.0f);
        }
    }

    /**
     * Zero, negative or NaN temperatures give 0. The boundaries fall as follows: 37.4 and 38.0
     * give 2, 39.0 gives 3 and 41.0 gives 4.
     */
    public static int classifyFever(float temperature) {
        if (temperature > 0.0f && temperature < 37.4f) {
            return 1;
        }
        if (temperature >= 37.4f && temperature <= 38.0f) {
            return 2;
        }
        if (temperature > 38.0f && temperature <= 39.0f) {
            return 3;
        }
        if (temperature > 39.0f && temperature <= 41.0f) {
            return 4;
        }
        if (temperature > 41.0f) {
            return 5;
        }
        return 0;
    }

    /**
     * Both bounds count as inside, so a value equal to low or high gives 2.
     */
    private static int rankWithinBounds(float value, float low, float high) {
        if (value < low) {
            return 1;
        } else if (value > high) {
            return 3;
        } else {
            return 2;
        }
    }

    public static int scoreHdl(float value, int sex) {
        // zero or implausibly large values count as no reading
        if (0.0f == value || value >= 20.0f) {
            return 0;
        }
        // Above the upper bound gives 3, below the lower gives 2 and anything between them,
        // inclusive, gives 1. Code 1 uses 0.96–1.15 and others use 0.9–1.55, so code 0 with 1.0
        // gives 1.
        if (1 == sex) {
            if (value > 1.15f) {
                return 3;
            }
            return value < 0.96f ? 2 : 1;
        }
        if (value > 1.55f) {
            return 3;
        }
        return value < 0.9f ? 2 : 1;
    }

    public static int scoreWater(float value, int age, int sex) {
        if (0.0f == value) {
            return 0;
        }
        if (sex == 1) {
            // Age 30 matches the first test before the second, so the 30–39 band in effect covers
            // 31 to 39. Ages above 60 use much lower bounds, for example 41–55 for code 1.
            if (age <= 30) {
                return rankWithinBounds(value, 53.0f, 67.0f);
            } else if (age >= 30 && age <= 39) {
                return rankWithinBounds(value, 52.0f, 66.0f);
            } else if (age >= 40 && age <= 49) {
                return rankWithinBounds(value, 51.0f, 65.0f);
            } else if (age >= 50 && age <= 60) {
                return rankWithinBounds(value, 50.0f, 64.0f);
            } else {
                return rankWithinBounds(value, 41.0f, 55.0f);
            }
        }
        if (age <= 30) {
            return rankWithinBounds(value, 47.0f, 57.0f);
        } else if (age >= 30 && age <= 39) {
            return rankWithinBounds(value, 46.0f, 56.0f);
        } else if (age >= 40 && age <= 49) {
            return rankWithinBounds(value, 45.0f, 55.0f);
        } else if (age >= 50 && age <= 60) {
            return rankWithinBounds(value, 44.0f, 54.0f);
        } else {
            return rankWithinBounds(value, 40.0f, 48.0f);
        }
    }

    public static int classifySpo2(float value) {
        // Unlike most methods here there is no zero check, so a zero reading gives 2. Values from
        // 95 to 97 inclusive give 1.
        if (value > 97) {
            return 3;
        }
        return value < 95 ? 2 : 1;
    }

    /**
     * Each cutoff belongs to the upper band, so 24.0 gives 3 and 30.0 gives 5. Only NaN reaches
     * the final 0.
     */
    public static int classifyBmi(float value) {
        if (value < 18.5f) {
            return 1;
        }
        if (value >= 18.5f && value < 24.0f) {
            return 2;
        }
        if (value >= 24.0f && value < 27.0f) {
            return 3;
        }
        if (value >= 27.0f && value < 30.0f) {
            return 4;
        }
        if (value >= 30.0f) {
            return 5;
        }
        return 0;
    }

    /**
     * Same three-way test as rankWithinBounds; values equal to a bound give 2.
     */
    private static int rankWithinRange(float value, float low, float high) {
        if (value < low) {
            return 1;
        } else if (value > high) {
            return 3;
        } else {
            return 2;
        }
    }

    public static int scoreMuscle(float value, int age, int sex) {
        if (0.0f == value) {
            return 0;
        }
        // For example, code 1, age 45 and value 85 are above 80 and give 3, and a negative age
        // falls into the first band.
        if (sex == 1) {
            if (age <= 15) {
                return rankWithinRange(value, 73.0f, 83.0f);
            } else if (age >= 16 && age <= 19) {
                return rankWithinRange(value, 74.0f, 84.0f);
            } else if (age >= 20 && age <= 29) {
                return rankWithinRange(value, 72.0f, 82.0f);
            } else if (age >= 30 && age <= 39) {
                return rankWithinRange(value, 71.0f, 81.0f);
            } else if (age >= 40 && age <= 49) {
                return rankWithinRange(value, 70.0f, 80.0f);
            } else if (age >= 50 && age <= 60) {
                return rankWithinRange(value, 69.0f, 79.0f);
            } else {
                return rankWithinRange(value, 66.0f, 79.0f);
            }
        }
        if (age <= 15) {
            return rankWithinRange(value, 72.0f, 82.0f);
        } else if (age >= 16 && age <= 19) {
            return rankWithinRange(value, 68.0f, 78.0f);
        } else if (age >= 20 && age <= 29) {
            return rankWithinRange(value, 66.0f, 76.0f);
        } else if (age >= 30 && age <= 39) {
            return rankWithinRange(value, 65.0f, 75.0f);
        } else if (age >= 40 && age <= 49) {
            return rankWithinRange(value, 64.0f, 74.0f);
        } else if (age >= 50 && age <= 60) {
            return rankWithinRange(value, 63.0f, 73.0f);
        } else {
            return rankWithinRange(value, 62.0f, 73.0f);
        }
    }

    /**
     * Gives 3 above 5.17, 2 below 2.8 (negatives included) and 1 from 2.8 to 5.17 inclusive, so
     * 4.0 gives 1.
     */
    public static int classifyTotalCholesterol(float ratio) {
        if (0.0f == ratio || ratio >= 20.0f) {
            return 0;
        }
        if (ratio > 5.17f) {
            return 3;
        }
        if (ratio < 2.8f) {
            return 2;
        }
        return 1;
    }

    /**
     * Used only by scoreBone. Values equal to either bound give 2, so 2.6 against 2.4–2.6 gives 2.
     */
    private static int rankBetweenRange(float value, float low, float high) {
        if (value < low) {
            return 1;
        } else if (value > high) {
            return 3;
        } else {
            return 2;
        }
    }

    public static int scoreProtein(float value, int sex, int age) {
        if (0.0f == value) {
            return 0;
        }
        // Sex code 1 uses 16–18 up to age 60 and 15–17 after it, while other codes use 14–16 and
        // 13–15. Bounds are inclusive, so code 0, age 70 and 15.5 give 3.
        if (sex == 1) {
            if (age <= 60) {
                if (value < 16.0f) {
                    return 1;
                }
                return value > 18.0f ? 3 : 2;
            }
            if (value < 15.0f) {
                return 1;
            }
            return value > 17.0f ? 3 : 2;
        }
        if (age <= 60) {
            if (value < 14.0f) {
                return 1;
            }
            return value > 16.0f ? 3 : 2;
        }
        if (value < 13.0f) {
            return 1;
        }
        return value > 15.0f ? 3 : 2;
    }

    /**
     * Since zero has already returned, only a negative ratio reaches the 2 branch. Values from
     * just above zero to 3.1 give 1.
     */
    public static int classifyLdl(float ratio) {
        if (0.0f == ratio || ratio >= 20.0f) {
            return 0;
        }
        if (ratio > 3.1f) {
            return 3;
        }
        if (ratio <= 0.0f) {
            return 2;
        }
        return 1;
    }

    /**
     * Bounds are inclusive for grade 1, so 1.7 gives 1, while 1.71 gives 3 and 0.5 gives 2.
     */
    public static int classifyTriglyceride(float ratio) {
        if (0.0f == ratio || ratio >= 20.0f) {
            return 0;
        }
        if (ratio > 1.7f) {
            return 3;
        }
        if (ratio < 0.56f) {
            return 2;
        }
        return 1;
    }

    public static int classifyTcHdlRatio(float ratio) {
        if (0.0f == ratio || ratio >= 20.0f) {
            return 0;
        }
        // Unlike the other lipid checks, the upper cutoff is inclusive here, so 4.5 gives 3.
        // Negative ratios give 2.
        if (ratio >= 4.5f) {
            return 3;
        }
        if (ratio < 0.0f) {
            return 2;
        }
        return 1;
    }
}
