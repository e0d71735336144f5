/*
 * Reads the cached rate string from preferences and parses it into floats. It then draws them on a
 * custom view whose onDraw scales every point to the view's current width and height. With no
 * parsable rate, it shows the empty-chart text instead.
 */
package com.prilazo.idrsgd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the last five rates that MainActivity.ChartRequest cached under "last5", oldest first,
 * as a line with each value written at its point.
 */
public class NewChart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String last5 = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getString("last5", "");
		final List<Float> rates = new ArrayList<>();
		// Parts that don't parse as a float are skipped, so an absent or empty cache gives an
		// empty list: splitting "" yields one empty part, and Float.valueOf rejects it.
		for (String part : last5.split("ttt")) {
			try {
				rates.add(Float.valueOf(part));
			} catch (NumberFormatException e) {
			}
		}
		if (rates.isEmpty()) {
			InfoActivity.showText(this, R.string.chart_empty);
			return;
		}
		setContentView(new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				float min = rates.get(0), max = min;
				for (float rate : rates) {
					min = Math.min(min, rate);
					max = Math.max(max, rate);
				}
				// Equal rates would divide by zero here; a range of 1 puts every point at three
				// quarters of the height.
				float range = max > min ? max - min : 1;
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.WHITE);
				paint.setStrokeWidth(getWidth() * 0.008f);
				paint.setTextSize(getWidth() * 0.04f);
				paint.setTextAlign(Paint.Align.CENTER);
				float lastX = 0, lastY = 0;
				for (int i = 0; i < rates.size(); i++) {
					// Each rate gets an equal slot across the width and sits at its centre, e.g.
					// with five rates the first point is at a tenth of the width.
					float x = getWidth() * (i + 0.5f) / rates.size();
					// The lowest rate lands at 75% of the height and the highest at 25%; for rates
					// from 100 to 200, 150 gives 0.75 - 0.5 × 0.5 = 50%.
					float y = getHeight() * (0.75f - 0.5f * (rates.get(i) - min) / range);
					if (i > 0)
						canvas.drawLine(lastX, lastY, x, y, paint);
					canvas.drawCircle(x, y, getWidth() * 0.015f, paint);
					canvas.drawText(MainActivity.doubleToStringNoDecimal(BigDecimal.valueOf(rates.get(i))), x, y - getWidth() * 0.04f, paint);
					lastX = x;
					lastY = y;
				}
			}
		});
	}
}
