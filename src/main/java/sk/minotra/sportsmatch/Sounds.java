/*
 * Plays background music through one static MIDP Player shared by all Sounds objects. playSong
 * stops any current player, then creates, realizes, prefetches and starts a new one from a
 * locator. A failure in start is shown through X.game.debugText, and other errors are swallowed.
 * checkMusic is polled: it compares the player's media time with a fixed duration and restarts the
 * main menu track near the end.
 */
package sk.minotra.sportsmatch;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class  Sounds {
    
    // nastavenia zvuku
    public static final int FILE_TYPE = 0;
    public static final int WAV = 0;
    
    private static int iMusicLoop;
    public static boolean musicOn;
    public static boolean soundsOn=true;
    public static int soundsVol=100;
    public static int musicVol=0;
    
    // hlavny player
    public static Player musicPlayer = null;
    long mTime;
    /**
     * Track length in microseconds, the unit of Player.getMediaTime, about 22.6 seconds;
     * checkMusic uses it for every song.
     */
    long duration = 22585300;
    
    Sounds(){
    }
    
    static final void releaseInputStream() {
        
    }
    
    // pusti skladbu song, pocet opakovani loop sa ulozi do iMusicLoop
    public void playSong(String song, int loop) {
        // Releases the previous player first, so at most one player exists at a time.
        stopMusic();
        
        try {
            musicPlayer = Manager.createPlayer(song);
            musicPlayer.realize();
            musicPlayer.prefetch();
            setMusicVol(musicVol);
            iMusicLoop = loop;
            
            try {
                musicPlayer.start();
            } catch (Exception err) {
                X.game.debugText = ""+err.toString();
                X.game.repaint();
            }
        } catch (Throwable localThrowable){
            
        }
    }
        
    public void setMusicVol(int volume) {
        
    }
    
    public static boolean musicPlaying() {
        // False whenever no player exists, such as after stopMusic.
        boolean gotMusic = ((musicPlayer != null) && ((musicPlayer.getState() & 4) == 4));
        return (gotMusic);
    }
    
    static void vibrate(int i) {
    }
    
    final void stopMusic() {
        // Stop, deallocate and close run in that order to release the player's resources; any
        // error is ignored, and musicPlayer is cleared only when all three succeed.
        try {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.deallocate();
                musicPlayer.close();
                musicPlayer = null;
            }
        } catch (Throwable localThrowable) {
        }
    }
    
    
    
    void stopSounds() {
            
    }
    
    void playMusic_LevelCompleted() {
        playSong("/level.mid",1);
    }
    
    void playMusic_Intro() {
        playSong("/intro.mid",-1);
    }
    
    void playMusic_GameCompleted() {
	playSong("/win.mid",-1);
    }
	 
    void playMusic_GameOver() {
	playSong("/over.mid",1);
    }
    
    public void checkMusic() {
        if (musicPlayer == null) {
            return;
        }
        mTime = musicPlayer.getMediaTime();
        System.out.println("mtime :"+mTime);
        System.out.println("duration :"+duration);
       // Restarts one second (1,000,000 microseconds) before the set duration; for example, at
       // 21,600,000 the sum 22,600,000 passes 22,585,300.
       if((mTime + 1000000 >= duration)){
                try {
                    System.out.println("tadaaaa");
                    stopMusic();
                    playMusic_MainMenu();
                } catch (Exception r) {
                }
                
        } 
    }
    
    void playMusic_MainMenu() {
        playSong("pexeso1.mid", 999);
    }
    
    void playMusic_Ingame() {	
    }
    
    
    
    
}
