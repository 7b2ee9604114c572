/*
 * View that plays an animated Movie by drawing the frame for the current time at the top-left
 * corner and then invalidating itself, so onDraw runs again each frame while a movie is set. The
 * start time comes from the first draw, and playback loops by taking elapsed time modulo the
 * movie's duration.
 */
package com.solrano.mtbz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class MyGifView extends View 
{

   private  Movie movie;
   private long startTime;

   public MyGifView(Context context, AttributeSet attrs)
   {
       super(context, attrs);
   }

   public MyGifView(Context context, AttributeSet attrs, int defStyle)
   {
       super(context, attrs, defStyle);
   }

   public Movie getMovie()
   {
       return movie;
   }

   @Override
   protected void onDraw(Canvas canvas)
   {
	   try
		{
	       long curTime = android.os.SystemClock.uptimeMillis(); 
	       // setMovie leaves startTime unchanged, so a movie set later starts at the offset the
	       // running clock has reached.
	       if (startTime == 0) 
	       {  
	           startTime = curTime; 
	       } 

	       if (movie != null) {  
	                         
	            int dur = movie.duration();  
	            // With a duration of 1000 ms and 2350 ms elapsed, the frame at 350 ms is shown; a
	            // zero duration pins the frame to time 0 and avoids dividing by zero.
	            int relTime = dur == 0 ? 0 : (int)((curTime - startTime) % dur);  
	            movie.setTime(relTime);   
	            movie.draw(canvas, 0f, 0f);   
	            invalidate();
	        }
	       super.onDraw(canvas);
       }
		catch(Exception ex)
		{
			ex.printStackTrace();
		}   
   }

   public void setMovie(Movie movie)
   {
       this.movie = movie;
   }
   
   public void setMovie(InputStream is)
   {
       this.movie = Movie.decodeStream(is);
   }
}
