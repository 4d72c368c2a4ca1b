/*
 * Keeps a top-five table for each of three categories in static arrays, saves it to an RMS record
 * store and shows it on a form. The constructor reopens the store, loads saved records or
 * defaults, and picks a category. selectCategory points the current arrays at one category's rows,
 * so later reads and edits act on those rows. After a round, isTop5Score and insertScore place a
 * qualifying score and add a name field, and OK commits the name and saves all categories. Because
 * the data is static, every instance shares one table and one store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Highscores screen with persistant data //
// Allow player to enter their initials //
public class HighScores extends Form implements CommandListener {

	// Reference to game object (to return) //
	private FootBallApp app;

	// Data items //
	private static String[][] names = new String[3][6];
	/**
	 * Rows have six slots although only slots 0 to 4 are shown or saved; slot 5 receives the entry
	 * that insertScore pushes out of fifth place.
	 */
	private static String[] currentNames;
	private static int[][] scores = new int[3][6];
	private static int[] currentScores;
	private static int[][] goals = new int[3][6];
	private static int[] currentGoals;
	private static int[][] times = new int[3][6];
	private static int[] currentTimes;
	private static int[][] levels = new int[3][6];
	private static int[] currentLevels;

	private static boolean initialized = false;
	private static RecordStore recordStore;
	public static String[] options;

	// Commands //
	private Command backCommand;
	private Command okCommand;
	private Command cancelCommand;

	// Name entry field //
	private TextField nameField;
	/**
	 * Integer.MAX_VALUE marks that no row is awaiting a name; insertScore sets it to the new row's
	 * index.
	 */
	private int editIndex = Integer.MAX_VALUE;

	// Creates the highscores form //
	public HighScores(FootBallApp app, int defaultTab) {
		super(Strings.getString(25));

		this.app = app;
		backCommand = new Command(Strings.getString(0),
				Command.BACK, 0);
		okCommand = new Command(Strings.getString(1), Command.OK, 0);
		cancelCommand = new Command(Strings.getString(4),
				Command.CANCEL, 1);
		options = new String[] { Strings.getString(32), 
				Strings.getString(33),
				Strings.getString(34), Strings.getString(35)};
			
		// Add cancel command and register to process commands //
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
		// The store reference is static, so any store left open by an earlier instance is closed
		// before it is reopened.
		closeRecords();
		loadRecords();
		selectCategory(defaultTab);
	}

	// Links the current arrays to one category for previewing and updating the highscores.
	public void selectCategory(int category) {
		// These are references to the static rows, not copies, so insertScore and commitName
		// change the stored table directly; category must be 0, 1 or 2.
		currentNames = names[category];
		currentScores = scores[category];
		currentGoals = goals[category];
		currentTimes = times[category];
		currentLevels = levels[category];
		refreshList();	
	}

	// Commit player name to records
	public void commitName() {
		if (editIndex != Integer.MAX_VALUE) {
			currentNames[editIndex] = nameField.getString();
			saveRecords();
		}
		editIndex = Integer.MAX_VALUE;
	}

	// Initialise the default records //
	private static void initDefaults() {
		for (int level = 0; level < 3; ++level) {
			for (int i = 0; i <= 4; ++i) {
				names[level][i] = Strings.getString(37);
				// Defaults fall by rank and grow with category, e.g. category 2, rank 0 gets (5 -
				// 0) * 3 = 15.
				scores[level][i] = (5 - i) *(level + 1);
				goals[level][i] = 0;
				times[level][i] = (int)GameConfig.timeLimits[level]/1000;
				levels[level][i] = 1;
			}
		}
		// A true flag makes the next saveRecords add new records instead of overwriting ones that
		// do not exist yet.
		initialized = true;
	}

	// Load records from record store, or create them if none exists //
	public static synchronized void loadRecords() {
		byte[] buffer;
		ByteArrayInputStream bais;
		DataInputStream dis;
		int recordId;

		try {
			// Open record store and get the number of records present //
			recordStore = RecordStore.openRecordStore("FootBallTop5", true);
			
			// An empty store means a first run; the defaults stay in memory only until the first
			// save.
			if (recordStore.getNumRecords() == 0) {
				initDefaults();
			} else {
				
				for (int level = 0; level < 3; ++level) {					
					for (int i = 0; i <= 4; ++i) {
						// Record ids start at 1 and run in category order, e.g. category 1, rank 2
						// is record 8, which matches the order saveRecords adds them to a new
						// store.
						recordId = level * 5 + i + 1;
						buffer = recordStore.getRecord(recordId);
						if (buffer != null) { // if record exists
							try {
								bais = new ByteArrayInputStream(buffer);
								dis = new DataInputStream(bais);
								names[level][i] = dis.readUTF();
								scores[level][i] = dis.readInt();
								goals[level][i] = dis.readInt();
								times[level][i] = dis.readInt();
								levels[level][i] = dis.readInt();
								dis.close();
							} catch (IOException E) {
							}
						}
					}
				}
			}
		} catch (RecordStoreException E) {
		}
	}

	// Close the opened record store //
	public static synchronized void closeRecords() {
		if (recordStore == null) {
			return;
		}
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreException E) {
		}
		recordStore = null;
	}

	// Save records to record store //
	public static synchronized void saveRecords() {
		byte[] buffer;
		ByteArrayOutputStream baos;
		DataOutputStream dos;
		int recordId;

		// Nothing is written if the store was never opened or was closed after a failed save.
		if (recordStore == null) {
			return;
		}
		try {
			for (int level = 0; level < 3; ++level) {
			for (int i = 0; i <= 4; ++i) {
								
				try {
					baos = new ByteArrayOutputStream();
					dos = new DataOutputStream(baos);
					dos.writeUTF(names[level][i]);
					dos.writeInt(scores[level][i]);
					dos.writeInt(goals[level][i]);
					dos.writeInt(times[level][i]);
					dos.writeInt(levels[level][i]);
					buffer = baos.toByteArray();
					dos.close();
				} catch (IOException E) {
					throw new RecordStoreException();
				}

				if (initialized) {
					recordStore.addRecord(buffer, 0, buffer.length);
				} else {
					// Overwrites use the same id formula as loadRecords.
					recordStore.setRecord(level * 5 + i + 1, buffer, 0,
							buffer.length);
				}
				}
			}
			// records now exist, later saves overwrite them
			initialized = false;
		} catch (RecordStoreException E) {
			// On any failure the store is closed, so later saves do nothing until records are
			// loaded again.
			closeRecords();
		}
	}

	// Refresh & display Records in listview //
	public void refreshList() {
		// The count is taken first because each delete(0) shrinks the form and moves the next item
		// to index 0.
		int count = this.size();
		for (int i = 0; i < count; ++i) {
			delete(0);
		}
		
		this.append(Strings.getString(39));
		for (int i = 0; i <= 4; ++i) {
			if (currentNames[i] != null) {
				this.append(Integer.toString(i + 1) + ". "
						+ currentNames[i] + " "
						+ Util.formatTime(currentScores[i], currentGoals[i])
						+ "\n");
			}
		}
		this.removeCommand(okCommand);		
	}

	// Check if new highscore value is greater than an existing record
	public boolean isHighScore(int index, int hscore, int hgoals, int level) {
		// A score is only eligible when it exceeds the goals value.
		if (hscore <= hgoals)
			return false;
		
		// Ranking compares score minus goals, then the raw score, then the level; e.g. 7 and 3
		// against a record of 6 and 2 ties at 4, and 7 beats 6, so it qualifies.
		if ((hscore - hgoals) < currentScores[index] - currentGoals[index]) {
			return false;
		} else if ((hscore - hgoals) == currentScores[index] - currentGoals[index]) {
			if (hscore < currentScores[index])
				return false;
			else if (hscore > currentScores[index])
				return true;
			else { // hscore == currentScore[index]
				// On a full tie only a strictly higher level wins, so the older entry keeps its
				// place.
				if (level <= currentLevels[index])
					return false;
				else
					return true;
			}
			
		} else { // difference is greater than the record's
			return true;
		}		
	}
	
	
	public boolean isTop5Score(int hscore, int hgoals, int level) {
		// Slot 4 holds the lowest shown entry, so beating it is enough to enter the table.
		return isHighScore(4, hscore, hgoals,level);
	}

	// Insert highscore into correct position //
	public void insertScore(int hscore, int hgoals, int time, int level) {
		int i;

		// Walks up from the bottom, moving each beaten entry one slot down; it stops at the first
		// entry not beaten, leaving i at that index or -1.
		for (i = 4; i >= 0; --i) {
			if (!isHighScore(i, hscore, hgoals, level)) 
				break;
				
			currentNames[i + 1] = currentNames[i];
			currentScores[i + 1] = currentScores[i];
			currentGoals[i + 1] = currentGoals[i];
			currentTimes[i + 1] = currentTimes[i];
			currentLevels[i + 1] = currentLevels[i];	
		}
		

		// For example, beating slots 4 and 3 but not 2 leaves i at 2, so the new entry goes into
		// slot 3; i stays 4 when slot 4 is not beaten.
		if (i < 4) {
			editIndex = i + 1;
			currentNames[editIndex] = "";
			currentScores[editIndex] = hscore;
			currentGoals[editIndex] = hgoals;
			// The time arrives in milliseconds and is stored in seconds, e.g. 90000 becomes 90.
			currentTimes[editIndex] = time/1000;
			currentLevels[editIndex] = level;
				
			int count = this.size();
			for (i = 0; i < count; ++i) {
				delete(0);
			}

			this.append(Strings.getString(39));
				
			
			for (int j = 0; j <= 4; ++j) {
				if (currentNames[j] != null) {
					if (editIndex != j) {
							this.append(Integer.toString(j + 1) + ". "
									+ currentNames[j] + " "
									+ Util.formatTime(currentScores[j], currentGoals[j])
									+ "\n");
						} else {
						this.append(Integer.toString(editIndex + 1)
										+ Strings.getString(40));
							// The field holds at most three characters for the player's initials.
							nameField = new TextField("", currentNames[editIndex],
									3, TextField.ANY);
							this.append(nameField);
							
							this.append(Strings.getString(41) 
									+ Util.formatTime(currentScores[j], currentGoals[j])+"\n");
						
					}
				}
			}	
		
			// Add OK command to screen //
			this.addCommand(okCommand);
		} else {
			// The score is not good enough to go on the highscore table //
			editIndex = Integer.MAX_VALUE;
		}
	}

	// Handle button presses for the highscores screen //
	public void commandAction(Command com, Displayable d) {
		if (com == okCommand) {
			// The app sees this form as current, so it returns to the menu and plays the music
			// before the name is saved and the list rebuilt.
			app.commandAction(app.selectCommand, this);
			commitName();
			refreshList();
		} else {
			// Any other command goes back without commitName, so a name typed into the field is
			// not saved.
			app.commandAction(app.backCommand, this);
			refreshList();
		}
	}

}
