package com.king.world.game.video.player;

/**
 * Holds a playback position, a file name, a message and a start/stop range, with duration computed
 * as stop minus start. isValid holds only when stop is strictly greater than start. For example,
 * start 2000 and stop 5000 give a duration of 3000 and are valid, while equal values are not.
 * reset zeroes only the range.
 */
public class VideoPlayerState  {
	private int  currentTime = 0;
	private int  start       = 0;
	private int  stop        = 0;
	private String filename;
	private String messageText;
	
	public int getCurrentTime() {
		return currentTime;
	}
	
	public int getDuration() {
		return stop-start;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public String getMessageText() {
		return messageText;
	}
	
	public int getStart() {
		return start;
	}
	
	public int getStop() {
		return stop;
	}
	
	public boolean isValid() {
		return stop > start;
	}
	/**
	 * currentTime, filename and messageText keep their values.
	 */
	public void reset() {
		stop  = 0;
		start = 0;
	}
	
	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
	
	public void setStart(int start) {
		this.start = start;
	}
	
	public void setStop(int stop) {
		this.stop = stop;
	}
}
