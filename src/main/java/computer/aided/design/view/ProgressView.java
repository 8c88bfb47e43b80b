/*
 * View that fills a rectangle from its left edge, with the width set to the given percent of the
 * view width, in a color that can be changed.
 */
package computer.aided.design.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

	/**
	 * Cached from onSizeChanged; both are zero before the first layout, so nothing visible is
	 * drawn until then.
	 */
	private int viewWidth;
	private int viewHeight;
	private int progress;// 进度
	private Paint paint;

	/**
	 * 进度条
	 */
	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(10);
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer math: a width of 400 with progress 25 gives a rect 100 px wide; progress is used
		// as given, without clamping.
		canvas.drawRect(0, 0, viewWidth * progress / 100, viewHeight, paint);
		super.onDraw(canvas);
	}

	/**
	 * 控件大小变化
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * 设置颜色
	 */
	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * 设置进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// invalidate schedules onDraw with the new value.
		invalidate();
	}
}
