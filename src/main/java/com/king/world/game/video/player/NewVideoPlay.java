/*
 * Plays the video at SelectVideo.currentIndex from the shared SelectVideo.videoUrls list in a
 * CustomVideoView. Overlay top and bottom bars, a seek bar, previous and next buttons that wrap
 * around, a mute dialog, a zoom dialog, swipes that change brightness or volume, and battery and
 * clock text are built around the player. Static Glob flags carry state between handlers:
 * slideshow chooses which way a tap moves the bars, unhidealllayout marks the lock, stopsongstop
 * pauses the progress loop, and rotationscreen picks the fit size. Each setVideoPath leads to
 * onPrepared, which starts playback and then posts the once-a-second onEverySecond loop on
 * seekBar1. Touches reach gestureDetector through onTouchEvent, which also resets the swipe
 * baselines when the finger lifts.
 */
package com.king.world.game.video.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewVideoPlay extends Activity{
	GestureDetector gestureDetector;
	LinearLayout bottomlayout,toplayout;
	ImageView btback,btscreenlock,btunscreenlock,btaudiotrack,btprevious,btshare,
	btnext,btpauseplay,btzoom;
	TextView txtbettry,txtsongname,txtstart,txtend,txttime;
	CustomVideoView videoView;
	String mFilename;
	int videoheight,videowidth;
	SeekBar seekBar1;
	/**
	 * Volume at the start of the current swipe. The value -1 means no swipe is in progress, so the
	 * next onVolumeSlide reads the stream volume again as its baseline. ACTION_UP in onTouchEvent
	 * puts it back to -1.
	 */
	private int mVolume = -1;
	/**
	 * Window brightness at the start of the current swipe. Any negative value makes
	 * onBrightnessSlide read it again, and ACTION_UP puts it back to -1.
	 */
	private float mBrightness = -1;
	/**
	 * Highest STREAM_MUSIC index, read once in onCreate. It scales the swipe fraction to volume
	 * steps and the level bar to its full height.
	 */
	private int mMaxVolume;
	FrameLayout volume_brightness_layout;
	ImageView operation_full,operation_percent,img_operation;
	AudioManager audio;
	
	/**
	 * Index 0 to 4 of the zoom row chosen last, used only to mark that row when zoom_dialog opens.
	 * It starts at 0, the fit-to-screen size that onCreate applies through call().
	 */
	int zoominoutpostion=0;
	/**
	 * Item chosen last in the audio dialog: 0 unmutes and 1 mutes. It is checked again on the list
	 * each time the dialog opens.
	 */
	public int postion;
	
	/**
	 * Every path change stores the path here with setFilename and reads it back with getFilename
	 * for setVideoPath.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	RatingClass ratingClass;

@Override
protected void onCreate(Bundle savedInstanceState) {
		try {
		super.onCreate(savedInstanceState);
				setContentView(R.layout.new_play_video);
		        
		         btback=(ImageView)findViewById(R.id.btback);
			     btscreenlock=(ImageView)findViewById(R.id.btscreenlock);
			     btaudiotrack=(ImageView)findViewById(R.id.btaudiotrack);
			     btprevious=(ImageView)findViewById(R.id.btprevious);
			     btnext=(ImageView)findViewById(R.id.btnext);
			     btpauseplay=(ImageView)findViewById(R.id.btpauseplay);
			     btunscreenlock=(ImageView)findViewById(R.id.btunscreenlock);
			     btzoom=(ImageView)findViewById(R.id.btzoom);
		         btshare=(ImageView)findViewById(R.id.btshare);
			     txttime=(TextView)findViewById(R.id.txttime);
				 txtbettry=(TextView)findViewById(R.id.txtbettry);
				 txtsongname=(TextView)findViewById(R.id.txtsongname);
				 txtstart=(TextView)findViewById(R.id.txtstart);
				 txtend=(TextView)findViewById(R.id.txtend);
				 seekBar1=(SeekBar)findViewById(R.id.seekBar1);
			     toplayout=(LinearLayout)findViewById(R.id.toplayout);
			     bottomlayout=(LinearLayout)findViewById(R.id.bottomlayout);
			     volume_brightness_layout=(FrameLayout)findViewById(R.id.volume_brightness_layout);
			     operation_full=(ImageView)findViewById(R.id.operation_full);
			     operation_percent=(ImageView)findViewById(R.id.operation_percent);
			     img_operation=(ImageView)findViewById(R.id.img_operation);
			     audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			     // Read before any swipe, since onVolumeSlide multiplies and divides by this
			     // value.
			     mMaxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

				 // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver gets the
				 // current level right away. onDestroy removes the registration.
				 registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				 seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Progress is in milliseconds because the max is the duration. The
						// setProgress calls in onEverySecond also fire this callback, with
						// fromUser false. This check stops the loop from seeking the video to its
						// own position.
						if(fromUser) {
			                videoView.seekTo(progress);
			            }
					}
				});
				 
		videoView=(CustomVideoView)findViewById(R.id.videoView);
		// The list must hold an entry at currentIndex. An empty list or a bad index throws here,
		// and the outer catch drops the rest of setup.
		mFilename=SelectVideo.videoUrls.get(SelectVideo.currentIndex);
		videoPlayerState.setFilename(mFilename);
		File file=new File(mFilename);
		txtsongname.setText(file.getName());
		// Sizes the view from Glob.rotationscreen before the path is set, so the first frame uses
		// the fit size.
		call();
		videoView.setVideoPath(videoPlayerState.getFilename());
		
		videoView.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// onPrepared runs after every setVideoPath: the first load, previous and next.
					// If the view already reports playing, it is paused. Otherwise the size is
					// recorded, Glob.slideshow is set to 1 and playback starts.
					if(videoView.isPlaying()){
						videoView.pause();
					}else{ 
						videowidth=mp.getVideoWidth();
						videoheight=mp.getVideoHeight();
			    		
			    		/*Calling Statustbar layout*/
						Glob.slideshow=1;
						
						/*Getting time format this syntax*/
						long date = System.currentTimeMillis();
						  Calendar cal = Calendar.getInstance();
						  cal.setTimeInMillis(date);
						  // A 12-hour clock with an AM/PM marker in the default locale. For
						  // example, 14:05 becomes "02:05 PM".
						  String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
						  txttime.setText(dateString); 
						videoView.start();
					}
					btpauseplay.setImageResource(R.drawable.pause);
					// A 90-second video gives a max of 90000, so progress, seekTo and
					// getCurrentPosition all use milliseconds.
					seekBar1.setMax(videoView.getDuration());
					txtend.setText(NewVideoPlay.getTimeForTrackFormat(videoView.getDuration(),true));
					// Starts the once-a-second progress loop one second after the video is
					// prepared. A loop still pending from the previous video is dropped first.
					seekBar1.removeCallbacks(onEverySecond);
					seekBar1.postDelayed(onEverySecond, 1000); 
				 }
				});   
 
			// Only onSingleTapUp and onScroll change anything. Every callback returns false, so
			// the detector reports events as unhandled and the ACTION_UP branch in onTouchEvent
			// still runs when the finger lifts.
			gestureDetector = new GestureDetector(this, new OnGestureListener() {
				public boolean onSingleTapUp(MotionEvent e) {
					Log.d("JMQ", "onSingleTapUp");
					
					// The branches take turns. slideshow 0 slides the bars in and sets it to 1,
					// and a nonzero value slides them out and sets it to 0. onPrepared sets 1, so
					// the first tap after loading takes the second branch.
					if(Glob.slideshow==0){
							
						/*Getting Statustbar layout*/
						Animation animslideup1 = AnimationUtils.loadAnimation(getApplicationContext(),
							      R.anim.slide_up);
							        bottomlayout.startAnimation(animslideup1);
							        if(bottomlayout.getVisibility() != View.VISIBLE){
							        	bottomlayout.setVisibility(View.VISIBLE);
							        }else{
							        	bottomlayout.setVisibility(View.GONE);
							        }
				
							       Animation topslidedown1 = AnimationUtils.loadAnimation(getApplicationContext(),
							      R.anim.top_slide_down);
							      toplayout.startAnimation(topslidedown1);
							        if(toplayout.getVisibility() != View.VISIBLE){
							        	toplayout.setVisibility(View.VISIBLE);
							        }else{
							        	toplayout.setVisibility(View.GONE);
							        }
							        
							      /*Getting time format this syntax*/
									long date = System.currentTimeMillis();
									  Calendar cal = Calendar.getInstance();
									  cal.setTimeInMillis(date);
									  String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
									  txttime.setText(dateString);
							        
										Glob.slideshow=1;
										
						}else{
							/*Getting Statustbar layout*/
							if(Glob.unhidealllayout!=55){
							Animation animslidedown1 = AnimationUtils.loadAnimation(getApplicationContext(),
									R.anim.slide_down);
							bottomlayout.startAnimation(animslidedown1);
							// The top bar moves only when the bottom bar was visible and is now
							// being hidden.
							if(bottomlayout.getVisibility() != View.VISIBLE){
									bottomlayout.setVisibility(View.VISIBLE);
							}else{
								bottomlayout.setVisibility(View.GONE);
				
								Animation topslideup1 = AnimationUtils.loadAnimation(getApplicationContext(),
										R.anim.top_slide_up);
								toplayout.startAnimation(topslideup1);
										if(toplayout.getVisibility() != View.VISIBLE){
											toplayout.setVisibility(View.VISIBLE);
										}else{
											toplayout.setVisibility(View.GONE);
										}
										 
							}
							    /*Getting time format this syntax*/
							 	long date = System.currentTimeMillis();
								  Calendar cal = Calendar.getInstance();
								  cal.setTimeInMillis(date);
								  String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
								  txttime.setText(dateString);
							
							 	Glob.slideshow=0;
							  	}
						
					}
					return false;
				}
				
				
				public void onShowPress(MotionEvent e) {
					Log.d("JMQ", "onShowPress");
					
				}
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					// e1 is the press that began the scroll and e2 the current point. The start X
					// picks the side: the right half sets brightness and the left half sets
					// volume, and a start exactly at the middle sets neither.
					float mOldX = e1.getX(), mOldY = e1.getY();
					int y = (int) e2.getRawY();
					int x = (int) e2.getRawX();
					Display disp = getWindowManager()
							.getDefaultDisplay();
					int windowWidth = disp.getWidth();
					int windowHeight = disp.getHeight();
					if (mOldX > windowWidth / 2) {
						
						Log.d("JMQ", "moldx1="+mOldX);
						// The fraction is the total rise since the press divided by screen height,
						// and it uses float division because mOldY is a float. Rising 480 px on a
						// 1920 px screen gives 0.25. Each call applies the total from the start to
						// the fixed baseline, so repeated scroll events do not add up.
						onBrightnessSlide((mOldY - y) / windowHeight);
					} else if (mOldX < windowWidth / 2)
						onVolumeSlide((mOldY - y) / windowHeight);
					return false;
				}
				public void onLongPress(MotionEvent e) {
					Log.d("JMQ", "onLongPress");
					
				}
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					Log.d("JMQ", "onFling");
					return false;
				}
				public boolean onDown(MotionEvent e) {
					Log.d("JMQ", "onDown");
					return false;
				}
			});
			 
			
			 btback.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									  
									  // Opens a new SelectVideo screen and ends this one, the same
									  // as onBackPressed.
									  Intent in = new Intent(getApplicationContext(),SelectVideo.class);
									  startActivity(in);
									  finish();
								
								}catch (Exception e) {
									e.toString();
								}
							}			 
						});
			 
			 // Lock: if the bottom bar is visible, it hides that bar and toggles the top bar.
			 // Otherwise it shows the bottom bar. In both cases it shows the unlock button and
			 // sets the 55 flag that onSingleTapUp checks.
			 btscreenlock.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
							
										/*Getting Statustbar layout*/
								Animation animslideup1 = AnimationUtils.loadAnimation(getApplicationContext(),
								R.anim.slide_down);
							          bottomlayout.startAnimation(animslideup1);
							        	if(bottomlayout.getVisibility() == View.VISIBLE){
							        		bottomlayout.setVisibility(View.GONE);
						
							        	Animation topslidedown1 = AnimationUtils.loadAnimation(getApplicationContext(),
							        	R.anim.top_slide_up);
							        	toplayout.startAnimation(topslidedown1);
							        	if(toplayout.getVisibility() != View.VISIBLE){
							        	toplayout.setVisibility(View.VISIBLE);
							        	}else{
							        	toplayout.setVisibility(View.GONE);
							        	}
							        	}else{
							        	bottomlayout.setVisibility(View.VISIBLE);
							        	}
							        
							        btunscreenlock.setVisibility(View.VISIBLE);
							      
							   	Glob.unhidealllayout=55;
								}			 
							});
			 
			 
			 // Unlock: hides its own button and toggles the bars. It clears the lock flag and sets
			 // slideshow to 1, so the next tap takes the slide-out branch.
			 btunscreenlock.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										btunscreenlock.setVisibility(View.GONE);
										  Animation animslidefull = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
										  bottomlayout.startAnimation(animslidefull);
										  if(bottomlayout.getVisibility() == View.VISIBLE){
											  bottomlayout.setVisibility(View.GONE);
											}else{
											  bottomlayout.setVisibility(View.VISIBLE);
											  
											  Animation topslidefull = AnimationUtils.loadAnimation(getApplicationContext(),
												        R.anim.top_slide_down);
										        toplayout.startAnimation(topslidefull);
										        if(toplayout.getVisibility() != View.VISIBLE){
										        	toplayout.setVisibility(View.VISIBLE);
										        }else{
										        	toplayout.setVisibility(View.GONE);
										        }
											}
									   	Glob.unhidealllayout=0;
										Glob.slideshow=1;
									}			 
								});
							
			 btaudiotrack.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
		
		                               try {
											final CharSequence[] items = {"Audio track #1 -English","Disable"};
												
											 AlertDialog.Builder builder = new AlertDialog.Builder(NewVideoPlay.this);
											
											    builder.setTitle("Select audio track");
											    // Checked item -1 leaves nothing checked at build
											    // time. The item from the previous choice is checked
											    // on the list after show, once the dialog exists.
											    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() { 
												    @Override
													public void onClick(DialogInterface dialog, int which) {
												    // The choice is found by its label text, so item 0
												    // unmutes and any other item mutes. setStreamMute
												    // acts on the device's music stream, so other audio
												    // on that stream is affected too.
												    if (items[which].equals("Audio track #1 -English"))
												     {
												    	postion=which;
														AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
														audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false); 
														dialog.dismiss();
												     }
												     else{
												     postion=which;
													  AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
													  audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true); 
													  dialog.dismiss();
													}
												    }
												
											    });
											    AlertDialog alert = builder.create();
												alert.show();
											    alert.getListView().setItemChecked(postion, true) ;
		     								   
							          } catch (Exception e) {
										e.toString();
								   }
							     }			 
					 });
							
			 btprevious.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
					
					// Moves back one entry, and from index 0 it wraps to the last one. With 3
					// videos, index 0 becomes 2. setVideoPath leads to onPrepared, which restarts
					// playback and the loop. Setting stopsongstop to 0 lets that loop run again
					// after a pause.
					if (SelectVideo.currentIndex > 0) {
							SelectVideo.currentIndex--;
					
						String path=SelectVideo.videoUrls.get(SelectVideo.currentIndex);
						videoPlayerState.setFilename(path);
						videoView.setVideoPath(videoPlayerState.getFilename());
					
						File file=new File(path);
						txtsongname.setText(file.getName());
						
						Glob.stopsongstop=0;
					
						} else {
					
							String path=SelectVideo.videoUrls.get(SelectVideo.videoUrls.size()-1);
							videoPlayerState.setFilename(path);
							videoView.setVideoPath(videoPlayerState.getFilename());
					
						SelectVideo.currentIndex=SelectVideo.videoUrls.size()-1;
							File file=new File(path);
							txtsongname.setText(file.getName());
							
							Glob.stopsongstop=0;
						}	 
					}			 
								});		
		
			 			btnext.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
							
									// Moves forward one entry, and from the last one it wraps to
									// 0. With 3 videos, index 2 becomes 0. This works the same way
									// as previous.
									if (SelectVideo.currentIndex < SelectVideo.videoUrls.size() - 1) {
										SelectVideo.currentIndex++;
							
								String path=SelectVideo.videoUrls.get(SelectVideo.currentIndex);
								videoPlayerState.setFilename(path);
								videoView.setVideoPath(videoPlayerState.getFilename());
							
								File file=new File(path);
								txtsongname.setText(file.getName());
							
								Glob.stopsongstop=0;
							
								} else {
							
										String path=SelectVideo.videoUrls.get(0);
										videoPlayerState.setFilename(path);
										videoView.setVideoPath(videoPlayerState.getFilename());
							
										SelectVideo.currentIndex=0;
										File file=new File(path);
										txtsongname.setText(file.getName());
										
										Glob.stopsongstop=0;
									}			 
								}
			 					});
	
			 	btpauseplay.setOnClickListener(new OnClickListener() {
							
								@Override
									public void onClick(View v) {
									try {
								/*Clicking video pause */
								if (videoView.isPlaying()) {
								
									// Pausing sets stopsongstop to 1. The runnable posted below
									// then wakes, sees the flag, and stops without posting again.
									// Playing clears the flag and starts the loop again.
									// removeCallbacks before each post keeps at most one loop
									// pending.
									Glob.stopsongstop=1;
									videoView.pause();
									seekBar1.removeCallbacks(onEverySecond);
									seekBar1.postDelayed(onEverySecond, 1000);
									btpauseplay.setImageResource(R.drawable.play);

							  } else {
								
						    	Glob.stopsongstop=0;
							    videoView.start();
							    seekBar1.removeCallbacks(onEverySecond);
							    seekBar1.postDelayed(onEverySecond, 1000);
							    btpauseplay.setImageResource(R.drawable.pause);
							  }
							} catch (Exception e) {
									e.toString();
							 }
								}
	  });																		
					   
	           btzoom.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
							zoom_dialog();
							}catch (Exception e) {
								e.toString();
							}
						}														
			 });
																
																	 	
			 btshare.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									String share=getResources().getString(R.string.app_name) +" :";
							 		// The share text is SelectVideoAlbum.rate_url followed by the
							 		// package name, with the app name as the subject, sent through
							 		// a system chooser.
							 		String share_url=SelectVideoAlbum.rate_url+getPackageName(); 
							 			
							 		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							 		sharingIntent.setType("text/plain");
							 		String shareBody = share+"\n";
							 		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

							 		sharingIntent.putExtra(Intent.EXTRA_TEXT, share_url);

									startActivity(Intent.createChooser(sharingIntent, "Share via"));
									} catch (Exception e) {
										e.toString();
									}
							
							}
				});
			 
			
	}catch(Exception e){
			e.toString();
		}			
    }		

/**
 * Shows five size rows. Row 1 fits the screen through call(), row 2 is 350 by 350 px, and rows 3
 * to 5 use the full width at 500, 800 and 1500 px high. zoominoutpostion records the row picked,
 * and the on/off images show the value it had when the dialog opened. The transparent window
 * background lets only the layout's own content show.
 */
public void zoom_dialog() {
		final Dialog dialog=new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.zoom_dialog);
	
		LinearLayout size1=(LinearLayout)dialog.findViewById(R.id.size1);
		LinearLayout size2=(LinearLayout)dialog.findViewById(R.id.size2);
		LinearLayout size3=(LinearLayout)dialog.findViewById(R.id.size3);
		LinearLayout size4=(LinearLayout)dialog.findViewById(R.id.size4);
		LinearLayout size5=(LinearLayout)dialog.findViewById(R.id.size5);
		ImageView rb1=(ImageView)dialog.findViewById(R.id.rb1);
		ImageView rb2=(ImageView)dialog.findViewById(R.id.rb2);
		ImageView rb3=(ImageView)dialog.findViewById(R.id.rb3);
		ImageView rb4=(ImageView)dialog.findViewById(R.id.rb4);
		ImageView rb5=(ImageView)dialog.findViewById(R.id.rb5);

		size1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Glob.screenrotationobject decides the branch. A value of 1 sets rotationscreen
				// to 1, so call() takes 500 px off the height.
				if(Glob.screenrotationobject==1){
					Glob.rotationscreen=1;
					call();
					dialog.dismiss();
					zoominoutpostion=0;	
				}else{
					Glob.rotationscreen=0;
					call();
				    dialog.dismiss();
				    zoominoutpostion=0;
				}	
			}
		});
		size2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				videoView.setFixedVideoSize(350, 350);
				dialog.dismiss();
				zoominoutpostion=1;
			}
		});
		size3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			   fiftinecall();
			   dialog.dismiss();
			   zoominoutpostion=2;
			}
		});
		size4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			  seventiyfivecall();
			  dialog.dismiss();
			  zoominoutpostion=3;
			}
		});
		size5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			   hadredcall();
			   dialog.dismiss();
			   zoominoutpostion=4;
			}
		});
		// Mark the currently selected zoom option
		
		if(zoominoutpostion==0){
			rb1.setImageResource(R.drawable.on);
			rb2.setImageResource(R.drawable.off);
			rb3.setImageResource(R.drawable.off);
			rb4.setImageResource(R.drawable.off);
			rb5.setImageResource(R.drawable.off);
		}
		if(zoominoutpostion==1){
			rb1.setImageResource(R.drawable.off);
			rb2.setImageResource(R.drawable.on);
			rb3.setImageResource(R.drawable.off);
			rb4.setImageResource(R.drawable.off);
			rb5.setImageResource(R.drawable.off);
		}
		if(zoominoutpostion==2){
			rb1.setImageResource(R.drawable.off);
			rb2.setImageResource(R.drawable.off);
			rb3.setImageResource(R.drawable.on);
			rb4.setImageResource(R.drawable.off);
			rb5.setImageResource(R.drawable.off);
		}
		if(zoominoutpostion==3){
			rb1.setImageResource(R.drawable.off);
			rb2.setImageResource(R.drawable.off);
			rb3.setImageResource(R.drawable.off);
			rb4.setImageResource(R.drawable.on);
			rb5.setImageResource(R.drawable.off);
		}
		if(zoominoutpostion==4){
			rb1.setImageResource(R.drawable.off);
			rb2.setImageResource(R.drawable.off);
			rb3.setImageResource(R.drawable.off);
			rb4.setImageResource(R.drawable.off);
			rb5.setImageResource(R.drawable.on);
		}
		Window window = dialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();
}	

/**
 * The percent is the fraction of screen height risen since the press. It becomes volume steps,
 * truncated toward zero, and is added to the baseline, then clamped to 0 through mMaxVolume. For
 * example, max 15, baseline 7 and 0.25 give 3 steps, so 10. A value of -0.6 gives -9 steps, so -2,
 * which clamps to 0.
 */
private void onVolumeSlide(float percent) {
	if (mVolume == -1) {
		mVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (mVolume < 0)
			mVolume = 0;
		// 显示
		volume_brightness_layout.setVisibility(View.VISIBLE);
		img_operation.setVisibility(View.VISIBLE);
		img_operation.setImageResource(R.drawable.volume);
	}
	
	int index = (int) (percent * mMaxVolume) + mVolume;
	if (index > mMaxVolume)
		index = mMaxVolume;
	else if (index < 0)
		index = 0;
	
	// 变更声音
	audio.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
	
	// 变更进度条
	ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
	// The multiply comes before the divide, so integer math keeps precision. For example, a 200 px
	// full bar, index 10 and max 15 give 133 px.
	lp.height = findViewById(R.id.operation_full).getLayoutParams().height
			* index / mMaxVolume;
	operation_percent.setLayoutParams(lp);
}

/**
 * A window brightness of zero or below, including -1 for "follow the system", is replaced by 0.5
 * as the baseline. The swipe fraction is added to the baseline and the result is clamped to 0
 * through 1. For example, 0.5 plus 0.3 gives 0.8, and 0.5 minus 0.7 clamps to 0. The change
 * applies only to this window.
 */
private void onBrightnessSlide(float percent) {
    if (mBrightness < 0) {
        mBrightness = getWindow().getAttributes().screenBrightness;
        if (mBrightness <= 0.00f)
            mBrightness = 0.50f;
        if (mBrightness < 0.01f)
            mBrightness = 0.01f;
        
        // 显示
        volume_brightness_layout.setVisibility(View.VISIBLE);
        img_operation.setVisibility(View.VISIBLE);
        img_operation.setImageResource(R.drawable.brightness);
    }
    WindowManager.LayoutParams lpa = getWindow().getAttributes();
    lpa.screenBrightness = mBrightness + percent;
    if (lpa.screenBrightness > 1.0f)
        lpa.screenBrightness = 1.0f;
    else if (lpa.screenBrightness < 0.0f)
        lpa.screenBrightness = 0.0f;
    getWindow().setAttributes(lpa);
    
    ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
    // The bar is the full height times the brightness, truncated. For example, 200 px at 0.8 gives
    // 160.
    lp.height = (int) (findViewById(R.id.operation_full).getLayoutParams().height * lpa.screenBrightness);
    operation_percent.setLayoutParams(lp);
}

@Override
public boolean onTouchEvent(MotionEvent event) {
	boolean ret = false;
    // Activity-level touch handling only gets events that no child view consumed.
    if (gestureDetector.onTouchEvent(event))
        ret = true;
    else {
        // ACTION_MASK strips the pointer index, so ACTION_UP matches no matter which finger data
        // comes with it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_UP:
            // 手指离开屏幕
            
            mVolume = -1;
            mBrightness = -1;
        	
        	// 隐藏
            volume_brightness_layout.setVisibility(View.GONE);
            img_operation.setVisibility(View.GONE);
            break;
        }
        
        ret = super.onTouchEvent(event);
    }
	
    return ret;
}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
			@Override
				public void onReceive(Context arg0, Intent intent) {
					// Shows the "level" extra as is, followed by "%". If the extra is absent, it
					// shows "0%".
					int level = intent.getIntExtra("level", 0);
					txtbettry.setText(String.valueOf(level)+ "%");
			}
	 };
	 
	public static String getTimeForTrackFormat(int duration, boolean isShowMilli) {
		// Converts milliseconds to an "MM:SS" string. For 125000 ms, seconds is 125, minutes is 2
		// and the remainder is 5, which gives "02:05". A "0" is placed before minutes below 10,
		// and seconds below 10 are zero-padded.
		int seconds = duration / 1000; 
		// Minutes have no cap and there is no hours field. For example, 6000000 ms gives "100:00".
		int minutes = seconds / 60;  
	    seconds = seconds - minutes * 60;      
		String min_sec = minutes < 10 ? "0" : "";
		min_sec +=minutes;
		min_sec += ":";
		if (seconds >= 10)
			min_sec += seconds;
		else {
			min_sec += "0";
			min_sec += seconds;
		}
		return min_sec;
	}
	
	/**
	 * Runs on the UI thread through seekBar1's handler. When stopsongstop is 1, it does nothing
	 * and does not post itself again, which ends the loop until play or a new video posts it
	 * again.
	 */
	private Runnable onEverySecond = new Runnable() {
			@Override
				public void run() {
					if(Glob.stopsongstop != 1) {
						if(seekBar1 != null) {
							seekBar1.setProgress(videoView.getCurrentPosition());
						
							txtstart.setText(getTimeForTrackFormat(videoView.getCurrentPosition(),true));
						}
						// Once playback has stopped, for example at the end, the video is sought
						// to 0 and started again, so it loops. The runnable keeps posting itself
						// each second in both cases.
						if(videoView.isPlaying()) {
							seekBar1.postDelayed(onEverySecond, 1000); 
						}else{
							videoView.seekTo(0);
							videoView.start();
							seekBar1.postDelayed(onEverySecond, 1000); 
						}
				}
		}
	};
	
/**
 * Sets the view to the display size in pixels. When rotationscreen is 1, 500 px are taken off the
 * height, so a 1080 by 2340 display gives 1080 by 1840.
 */
public void call(){
	if(Glob.rotationscreen==1){
		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels; 
		int width = metrics.widthPixels; 
		videoView.setFixedVideoSize(width, height-500);
	}else{
		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels; 
		int width = metrics.widthPixels;  
		videoView.setFixedVideoSize(width, height);  
	}
}

/**
 * Full display width at a fixed height of 500 px, used by zoom row 3.
 */
public void fiftinecall(){
	DisplayMetrics metrics = new DisplayMetrics(); 
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	int width = metrics.widthPixels;  
	videoView.setFixedVideoSize(width, 500);  
}

/**
 * Full display width at a fixed height of 1500 px, used by zoom row 5.
 */
public void hadredcall(){
	DisplayMetrics metrics = new DisplayMetrics(); 
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	int width = metrics.widthPixels;  
	videoView.setFixedVideoSize(width, 1500);  
}

/**
 * Full display width at a fixed height of 800 px, used by zoom row 4.
 */
public void seventiyfivecall(){
	DisplayMetrics metrics = new DisplayMetrics(); 
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	int width = metrics.widthPixels;  
	videoView.setFixedVideoSize(width, 800);  
}

@Override
public void onBackPressed() {
	// super ends this activity. A new SelectVideo screen is then opened, as the back button does.
	super.onBackPressed();
	Intent intent1=new Intent(getApplicationContext(),SelectVideo.class);
	startActivity(intent1);
		finish();
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// Removes the battery receiver that onCreate registered, so it stops writing to txtbettry
	// after the activity is destroyed.
	unregisterReceiver(mBatInfoReceiver);
}

}
