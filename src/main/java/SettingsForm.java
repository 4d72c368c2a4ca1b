/*
 * Shows a form of three exclusive choices for match duration, difficulty and music, and keeps them
 * in the FootBallSettings record store. The constructor opens the store and reads record 1, which
 * holds two ints and a boolean. applySettings copies the choices into fields and the sound object,
 * then writes the same layout back. The store stays open until closeStore, and after a save
 * failure it is closed so later saves write nothing. OK is forwarded to the game as its select
 * command, and any other command as its back command.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsForm extends Form implements CommandListener {

    private FootBallApp game;

    private ChoiceGroup durationGroup;
    private ChoiceGroup levelGroup;
    private ChoiceGroup musicGroup;

    /**
     * These defaults pick the second entry of each group when no saved record exists.
     */
    private int durationIndex = 1;
    private int levelIndex = 1;

    private Command cancelCommand;
    private Command okCommand;

    private RecordStore recordStore;
    /**
     * This flag is set when the store is empty, so the first save adds the record, which becomes
     * id 1, instead of calling setRecord on an id that does not exist yet.
     */
    private boolean isNewRecord = false;

    /**
     * Creates a new SettingsForm.  This form is the menu that allows users
     * to change game settings such as match length, difficulty and music.
     * @param game
     */
    public SettingsForm(FootBallApp game) {
        super(Strings.getString(26));

        this.game = game;

        cancelCommand = new Command(Strings.getString(4), Command.BACK, 1);
        okCommand = new Command(Strings.getString(1), Command.OK, 0);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);

        //Setup our radio groups.
        durationGroup = new ChoiceGroup(Strings.getString(27), ChoiceGroup.EXCLUSIVE);
        durationGroup.append(Strings.getString(28), null);
        durationGroup.append(Strings.getString(29), null);
        durationGroup.append(Strings.getString(30), null);
        append(durationGroup);

        levelGroup = new ChoiceGroup(Strings.getString(31), ChoiceGroup.EXCLUSIVE);
        levelGroup.append(Strings.getString(32), null);
        levelGroup.append(Strings.getString(33), null);
        levelGroup.append(Strings.getString(34), null);
        levelGroup.append(Strings.getString(35), null);
        append(levelGroup);

        musicGroup = new ChoiceGroup(Strings.getString(42), ChoiceGroup.EXCLUSIVE);
        musicGroup.append(Strings.getString(43), null);
        musicGroup.append(Strings.getString(44), null);
        append(musicGroup);

        recordStore = null;
        loadSettings();
    }

    /**
     * Apply settings from the user interface elements and save them.
     */
    public void applySettings()
    {
        // Indexes are stored unchanged, so their order must match the append order in the
        // constructor and the GameConfig tables indexed by level.
        durationIndex = durationGroup.getSelectedIndex();
        levelIndex = levelGroup.getSelectedIndex();
        // Music entry 0 means off and any other entry means on; restoreSelections maps this back
        // to 0 or 1.
        game.sound.setEnabled(musicGroup.getSelectedIndex() != 0);
        saveSettings();
    }

    /**
     * Restore interface selections from the saved settings.
     */
    public void restoreSelections()
    {
        // Resets the groups to the last loaded or applied values, discarding choices that were
        // never applied.
        durationGroup.setSelectedIndex(durationIndex, true);
        levelGroup.setSelectedIndex(levelIndex, true);
        musicGroup.setSelectedIndex(game.sound.isEnabled() ? 1 : 0, true);
    }

    public synchronized void loadSettings()
    {
        try
        {
            // The store is created if absent and kept open for saveSettings. If opening fails,
            // recordStore stays null and saving is skipped.
            recordStore = RecordStore.openRecordStore("FootBallSettings", true);

            if(recordStore.getNumRecords() != 0)
            {
                byte [] buffer = recordStore.getRecord(1);
                if(buffer != null)
                {
                    // If a read fails partway, the fields keep their defaults or whatever was read
                    // before the failure.
                    try
                    {
                        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bais);
                        durationIndex = dis.readInt();
                        levelIndex = dis.readInt();
                        game.sound.setEnabled(dis.readBoolean());
                        dis.close();
                    }
                    catch(IOException e) {}
                }
            }
            else
                isNewRecord = true;

        }
        catch(RecordStoreException e)
        {}

    }

    public synchronized  void saveSettings()
    {
        if(recordStore == null)
            return;
        try
        {
            byte [] buffer;
            
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                // The write order must match the reads in loadSettings: duration int, level int,
                // music boolean.
                dos.writeInt(durationIndex);
                dos.writeInt(levelIndex);
                dos.writeBoolean(game.sound.isEnabled());
                buffer = baos.toByteArray();
                dos.close();
            }
            catch (IOException e)
            {
                // Wrapping the stream error lets a single handler close the store for both
                // serialization and storage failures.
                throw new RecordStoreException();
            }

            if(isNewRecord)
            {
                recordStore.addRecord(buffer, 0, buffer.length);
                isNewRecord = false;
            }
            else
                recordStore.setRecord(1, buffer, 0, buffer.length);
        }
        catch(RecordStoreException e)
        {
            // After closing, recordStore is null, so later saveSettings calls return without
            // writing.
            closeStore();
        }
    }

    public synchronized void closeStore()
    {
        if(recordStore == null)
            return;

        try
        {
            recordStore.closeRecordStore();
        }
        catch(RecordStoreException e) {}

        // The reference is cleared even when closing throws, so saveSettings treats the store as
        // gone.
        recordStore = null;
    }

	public int getDuration() {
		return durationIndex;
	}

	public int getLevel() {
		return levelIndex;
	}

	/**
	 * levelIndex selects one of the four difficulty levels and indexes both GameConfig tables.
	 */
	public int getBallIndex() {return GameConfig.ballIndexes[levelIndex];}
	public int getSpeedLevel() {return GameConfig.speedLevels[levelIndex];}

	public void commandAction(Command command, Displayable d)
    {
        // OK applies and saves before control returns to the game. Any other command, including
        // cancel, leaves the settings unchanged.
        if(command == okCommand)
        {
            applySettings();
            game.commandAction(game.selectCommand, this);
        }
        else
            game.commandAction(game.backCommand, this);       
    }
}
