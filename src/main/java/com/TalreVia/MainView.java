/*
 * Forwards a view's lifecycle to native handlers: creation from every constructor, then
 * visibility, size changes and drawing, with each canvas handed to native code for painting. The
 * height most recently passed to onSizeChanged is kept in a static field that all instances share
 * and that GetSizeChangedHeight reads.
 */
package com.TalreVia;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class MainView extends View {
    /**
     * Zero until the first onSizeChanged call, and overwritten by whichever instance was resized
     * last.
     */
    static public int  nSizeChangedHeight = 0;
	
	static public int GetSizeChangedHeight()
	{
		return nSizeChangedHeight;
	}
	
	public MainView(Context context) {
        super(context);
        DoConstruct(context);
    }

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DoConstruct(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DoConstruct(context);
    }
    
    private void DoConstruct(Context context)
    {
    	nativeHandleOnCreate();
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
    	super.onWindowVisibilityChanged(visibility);
    	// Only VISIBLE counts as shown, so INVISIBLE and GONE both pass false.
    	nativeHandleOnShow(visibility == VISIBLE);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	nSizeChangedHeight = h;
    	Log.e("+++", "++onSizeChanged!++w-:"+w+"h-:"+h+"o-:"+oldw+"oh-:"+oldh);   	
    	// The height is stored first, so GetSizeChangedHeight already returns h while the native
    	// handler runs.
    	nativeHandleOnSize(w, h, oldw, oldh);
    }
    
    @Override
    public void draw(Canvas canvas) {
    	// super.draw calls onDraw, which does the native drawing.
    	super.draw(canvas);    	
    	System.gc();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	canvas.save();
    	// Clips to the current clip bounds before native drawing, and the surrounding save and
    	// restore keep this clip from affecting later drawing on the canvas.
    	canvas.clipRect(canvas.getClipBounds());
    	super.onDraw(canvas);
    	nativeHandleOnDraw(canvas);
    	canvas.restore();
    	System.gc();
    }	
    
    native public void nativeHandleOnCreate();
    native public void nativeHandleOnDraw(Canvas canvas);
    native public void nativeHandleOnShow(boolean bShow);
    native public void nativeHandleOnSize(int w, int h, int oldw, int oldh);
    
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		return super.onKeyPreIme(keyCode, event);
	}
	
    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
    	return super.onKeyShortcut(keyCode, event);
    }
}
