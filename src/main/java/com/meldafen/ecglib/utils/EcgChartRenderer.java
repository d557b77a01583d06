package com.meldafen.ecglib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.widget.ECGDynamicViewT;
import com.meldafen.ecglib.widget.EcgGridRenderer;

import java.util.Map;

/**
 * 心电报告图片：受检者信息、分析指标与结论，下面是心电纸（25mm/s，10mm/mV，每毫米10像素）上的波形，
 * 每行10秒；八导联每行一个导联，单导联把30秒分成三行。
 */
public class EcgChartRenderer {

    static final int TOP = 130;
    static final int LEFT = 60;
    static final int ROW_SAMPLES = 2500;

    public static Bitmap render(short[][] rows, Map<String, String> config, EcgAnalyzeResponse response, boolean multiLead) {
        int rowHeight = multiLead ? 200 : 400;
        int width = LEFT + ROW_SAMPLES + 20;
        int height = TOP + rows.length * rowHeight + 20;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint grid = new Paint();
        grid.setColor(Color.rgb(250, 180, 180));
        for (int x = LEFT; x < width; x += 10) {
            grid.setStrokeWidth((x - LEFT) % 50 == 0 ? 2 : 1);
            canvas.drawLine(x, TOP, x, height, grid);
        }
        for (int y = TOP; y < height; y += 10) {
            grid.setStrokeWidth((y - TOP) % 50 == 0 ? 2 : 1);
            canvas.drawLine(LEFT, y, width, y, grid);
        }

        Paint text = new Paint();
        text.setColor(Color.BLACK);
        text.setTextSize(30);
        text.setAntiAlias(true);
        canvas.drawText("姓名：" + config.get("name") + "  性别：" + config.get("sex") + "  年龄：" + config.get("age")
                + "  采集时间：" + config.get("collictTime") + "  编号：" + config.get("fileCode"), LEFT, 45, text);
        canvas.drawText("心率：" + value(response.getHeartRate()) + "bpm  PR：" + value(response.getPR())
                + "ms  QRS：" + value(response.getQRSwaveT()) + "ms  QT/QTc：" + value(response.getQT()) + "/"
                + value(response.getQTc()) + "ms  结论：" + value(response.getDGSResult()), LEFT, 95, text);

        Paint wave = new Paint();
        wave.setColor(Color.BLACK);
        wave.setStrokeWidth(2);
        wave.setAntiAlias(true);
        wave.setStyle(Paint.Style.STROKE);
        EcgGridRenderer painter = new EcgGridRenderer();
        painter.setDpi(254, 254);
        for (int i = 0; i < rows.length; i++) {
            Rect bounds = new Rect(LEFT, TOP + i * rowHeight, width, TOP + (i + 1) * rowHeight);
            Path path = new Path();
            painter.appendWaveform(path, new PointF(-1, -1), bounds, rows[i], 0, Math.min(rows[i].length, ROW_SAMPLES));
            canvas.drawPath(path, wave);
            canvas.drawText(multiLead ? ECGDynamicViewT.leadNames[i] : (i * 10) + "s", 5, bounds.centerY(), text);
        }
        return bitmap;
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
