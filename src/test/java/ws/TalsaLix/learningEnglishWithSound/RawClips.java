package ws.TalsaLix.learningEnglishWithSound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells Robolectric's MediaPlayer of the raw clips that the app ships, and of no other source, so
 * that a missing clip still fails; records the players the app makes.
 */
public final class RawClips {

    /**
     * Static, so it outlives a test; shipRawClips empties it before each use.
     */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private RawClips() {
    }

    private static DataSource raw(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return DataSource.toDataSource(context,
                Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name));
    }

    public static void shipRawClips() {
        players.clear();
        // Each field of R.raw names one clip. Each gets 500 ms of play and no preparing delay.
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(raw(field.getName()), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // A new listener takes the place of the one before, so only players made after this call
        // are recorded.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    /** The data source of the newest player that is playing, or null when none plays. */
    public static DataSource playingSource() {
        // Searched newest first, so when several play, the one made last wins.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getState() == ShadowMediaPlayer.State.STARTED) {
                return players.get(i).getDataSource();
            }
        }
        return null;
    }

    /** How many of the players made are not released. */
    public static int live() {
        int live = 0;
        for (ShadowMediaPlayer player : players) {
            if (player.getState() != ShadowMediaPlayer.State.END) {
                live++;
            }
        }
        return live;
    }

    /** The raw clip of the newest player that is playing, or null when none plays. */
    public static String playing() {
        DataSource source = playingSource();
        for (Field field : R.raw.class.getFields()) {
            if (raw(field.getName()).equals(source)) {
                return field.getName();
            }
        }
        // "?" marks a player that plays a source which is not a raw clip, such as a web address.
        return source == null ? null : "?";
    }
}
