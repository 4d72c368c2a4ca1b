import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Utility class that loads and plays stored sounds.
 */
public class SoundPlayer {

    ///////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////

    /**
     * Array of preallocated sounds.
     */
    Player players[];

    /**
     * Currently playing sound.
     */
    Player current;

    /**
     * True to play sounds.
     */
    protected boolean enabled;

    /**
     * Allocates space for all sounds.
     *
     * @param size the number of sound slots
     *
     * @return always <code>true</code>
     */
    public boolean allocate(int size) {
        // Slots run from 0 to size - 1. The array is replaced on every call, so players loaded
        // before are no longer reachable through it and must be loaded again. Allocating also
        // switches sound on.
        players = new Player[size];
        enabled = true;
        return true;
    }

    /**
     * Determines whether sound is enabled.
     *
     * @return <code>true</code> if sound is on
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Load a sound.
     *
     * @param fileName the file name
     * @param sound    the sound's unique identifier
     * @param type     the sound file format
     *
     * @return <code>true</code> if loadding successed
     */
    public boolean load(String fileName, int sound, int type) {
        try {
            switch (type) {
            case 0:
                // Type 0 loads a WAV and type 1 a MIDI file, both from the /Res/ folder of the
                // application's resources. Any other type leaves the slot untouched and reports
                // failure.
                players[sound] = Manager.createPlayer(this.getClass().getResourceAsStream("/Res/"+ fileName), "audio/x-wav");
                break;
            case 1:
                players[sound] = Manager.createPlayer(this.getClass().getResourceAsStream("/Res/"+ fileName), "audio/midi");
                break;
            default:
                return false;
            }
            // Realizing at load time leaves play with only prefetch and start to do.
            players[sound].realize();
        } catch (Exception e) {
            // After any failure the slot is left null, so a later play of this sound returns false
            // instead of starting.
            players[sound] = null;
            return false;
        }
        return true;
    }

    /**
     * Plays a sound in a loop. If another sound is playing, it's
     * stopped.
     *
     * @param sound   the sound's unique identifier
     * @param loops   the number of times to play the sound
     */
    public boolean play(int sound, int loops) {
        // Prerequisites
        if (enabled) {

            // The sound must exist
            if (players[sound] == null) return false;

            // Stop the current sound
            stop();

            // Start playing the next sound
            try {
                // The previous sound has already been stopped and released, so at most one player
                // is started at a time.
                players[sound].prefetch();
                players[sound].setLoopCount(loops);
                players[sound].start();
                current = players[sound];
            } catch (Exception e) {
                // Releases whatever the failed prefetch or start acquired. current keeps null from
                // the earlier stop.
                players[sound].deallocate();
                return false;
            }
        }
        // Also returned when sound is disabled, even though nothing was played.
        return true;
    }

    /**
     * Stops playing sound.
     */
    public void stop() {

        // If there's a current sound
        if (current != null) {

            // Stopping and releasing are guarded separately, so a player that fails to stop is
            // still deallocated.
            try {
                // Try stopping it
                current.stop();
            } catch (Exception e) {
            }

            try {
                // Release its resources
                current.deallocate();
            } catch (Exception e) {
            }

            // And there's nothing current anymore
            current = null;
        }
    }

    /**
     * Sets whether sound is enabled.
     *
     * @param enabled the new setting
     */
    public void setEnabled(boolean enabled) {
        // Disabling stops the current sound at once. Enabling again does not resume it, and only
        // the next play starts a sound.
        this.enabled = enabled;

        // Also, if disabling sound
        if (!this.enabled) {

            // Stop all ongoing sounds immediately
            stop();
        }
    }
}
