/*
 * Draws a bar chart with one column per entry in levels, each column stacked from 18 cells counted
 * up from the bottom. Cells below the level are blue, the cell at the level is blue-white and the
 * cells above are gray. The transparent strips painted between cells and columns leave the gaps
 * blank. setLevels swaps in new data and redraws.
 */
package com.torvalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.torvalio.R;

public class LevelBarView extends View {

	private final Context context;
	private Paint paint;

	private Rect clipRect = new Rect();
	private int[] levels;

	/**
	 * levelCount is the number of cells per column; barCount is the number of horizontal gap
	 * strips drawn.
	 */
	private int levelCount = 18;
	private int barCount = 15;
	private int padding = 6;
	private int gap = 2;

	public LevelBarView(Context context, int[] levels) {
		super(context);
		this.context = context;
		paint = new Paint();
		paint.setColor(getResources().getColor(R.drawable.speedtest_text_gray));
		this.levels = levels;
	}

	public void setLevels(int[] levels) {
		paint.setColor(Color.RED);
		this.levels = levels;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.getClipBounds(clipRect);
		int top = clipRect.top;
		int left = clipRect.left;
		int clipW = clipRect.width();
		int clipH = clipRect.height();

		// The columns share the clip width left after padding and gaps: with width 300, padding 6,
		// gap 2 and 5 levels, (300 - 12 - 8) / 5 = 56 px.
		float eachBarWith = (float) (clipW - (padding * 2) - ((levels.length - 1)) * gap) / (float) levels.length;
		int startX = padding + left;
		int endX = clipW - padding;
		// Cell height is found the same way, from the clip height and the 18 cells.
		float eachBarHeight = (float) (clipH - (padding * 2) - ((levelCount - 1)) * gap) / (float) levelCount;
		int startY = padding + top;
		int endY = clipH - padding;
		for (int i = 0; i < barCount; i++) {
			paint.setColor(Color.TRANSPARENT);
			canvas.drawRect(new RectF(startX, endY - (eachBarHeight + gap) * (i + 1), endX, endY - eachBarHeight * (i + 1) - gap * i), paint);
		}

		for (int j = 0; j < levels.length; j++) {
			if (j != levels.length - 1) {
				paint.setColor(Color.TRANSPARENT);
				canvas.drawRect(new RectF(startX + eachBarWith * (j + 1) + gap * j, startY, startX + (eachBarWith + gap) * (j + 1), endY), paint);
			}
			for (int k = 0; k < levelCount; k++) {
				// For a level of 3, cells 0 and 1 are blue, cell 2 is blue-white and the rest are
				// gray; a level of 0 makes every cell gray.
				if (k < levels[j] - 1) {
					paint.setColor(getResources().getColor(R.drawable.speedtest_column_blue));
				} else if (k == levels[j] - 1) {
					paint.setColor(getResources().getColor(R.drawable.speedtest_column_blue_white));
				} else {
					paint.setColor(getResources().getColor(R.drawable.speedtest_column_gray));
				}
				canvas.drawRect(new RectF(startX + (eachBarWith + gap) * j, endY - eachBarHeight * (k + 1) - gap * k, startX + eachBarWith * (j + 1) + gap * j, endY
						- (eachBarHeight + gap) * k), paint);
			}
		}
		canvas.save();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
