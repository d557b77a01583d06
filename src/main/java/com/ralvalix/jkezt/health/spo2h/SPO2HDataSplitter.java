package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility for splitting aggregated SPO2H data into 30 individual measurement records.
 * <p>
 * {@link #expandRecords(SPO2HData)} parses concatenated blood-oxygen, pulse-rate and PI
 * strings (encoded as dash-separated series) and produces a list of {@link SPO2HData} where
 * each entry contains a single blood oxygen value and the corresponding pulse and PI values.
 * </p>
 * <p>
 * The splitting assumes each series contains at least 30 sub-values separated by {@code '-'}.
 * The complete list is reversed before it is returned.
 * When parsing fails the method returns an empty list or the partially filled list.
 * </p>
 *
 */
public final class SPO2HDataSplitter
{

    /**
     * Expands a single aggregated {@link SPO2HData} instance into 30 separate records.
     * <p>
     * The method performs the following steps:
     * <ol>
     *   <li>Split blood oxygen ({@code data.getBloodOxygen()}), pulse ({@code data.getPulseRate()}) and PI
     *       ({@code data.getPi()}) strings by {@code '-'} to obtain corresponding sub-value arrays</li>
     *   <li>Create 30 new {@link SPO2HData} instances and populate the blood oxygen value, PI value,
     *       pulse and timestamp with the corresponding sub-values</li>
     *   <li>Compute the level via {@link HealthScore#classifySpo2} for the blood oxygen value</li>
     *   <li>Collect all created records and reverse their order before returning</li>
     * </ol>
     * </p>
     *
     * <p><strong>Assumptions and behaviour:</strong></p>
     * <ul>
     *   <li>The input string fields contain at least 30 sub-values (indices {@code 0..29}).</li>
     *   <li>Parsing issues (e.g. missing fields, {@code NullPointerException},
     *       or {@code IndexOutOfBoundsException}) are caught and the method returns the data parsed
     *       so far (which may be empty).</li>
     * </ul>
     *
     * @param data the source aggregated {@link SPO2HData} containing concatenated series; may be {@code null}
     * @return a list with 30 {@link SPO2HData} records; may be empty or incomplete on error
     */
    public static List expandRecords(SPO2HData data)
    {
        List<SPO2HData> expanded = new ArrayList<SPO2HData>();
        int i;
        // String.split takes a regex, where "-" is literal; trailing empty parts are dropped, so
        // "98-97-" yields two values.
        String desatString = "-";
        if (data != null)
        {
            try
            {
                // A null field throws NullPointerException, caught below, so the result is empty.
                String bos[] = data.getBloodOxygen().split(desatString);
                String prs[] = data.getPulseRate().split(desatString);
                String cvis[] = data.getPi().split(desatString);
                // Exactly 30 samples are read; extra sub-values are ignored, and a shorter series
                // throws after the earlier samples were added.
                for (i = 0; i < 30; i++)
                {
                    SPO2HData record = new SPO2HData();
                    record.setSpo2(bos[i]);
                    // PI goes to piResult, not pi, on each sample.
                    record.setPiResult(cvis[i]);
                    record.setPulse(prs[i]);
                    // Every sample carries the source record's time.
                    record.setTime(data.getTime());
                    record.setResType(HealthScore.classifySpo2(NumberUtils.parseFloat(record.getSpo2())));
                    expanded.add(record);
                }
                // Only a complete list is reversed, so entry 0 holds sub-value 29; a partial list
                // from a caught exception stays in input order.
                Collections.reverse(expanded);
            }
            catch (Exception ex)
            {
                // Keep whatever has been parsed so far and return it.
            }
        }
        // Never null: empty for null data.
        return expanded;
    }

}
