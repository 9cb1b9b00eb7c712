/*
 * Main Swing panel of a desktop tool that scans a chosen directory into a table of MP3 files and
 * folders, shows details for the selected rows, edits global options and writes the table out in
 * up to five formats. The constructor builds the toolbar, menu bar, table, a card-switched info
 * panel and three pop-up windows, and registers this object as the single ActionListener for every
 * button and menu item. actionPerformed then dispatches on the event source. Shared state is
 * mp3Table, the current scandir and the ConfigProperties settings, which are written to storage at
 * each save call. main sets the look and feel, checks the Java version, then places the panel in a
 * full-screen frame.
 */
package com.sollavel.maccc.gui;

import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;
import com.jgoodies.plaf.plastic.theme.ExperienceBlue;
import com.l2fprod.common.swing.JDirectoryChooser;
import com.sollavel.maccc.output.OutputCDI;
import com.sollavel.maccc.output.OutputHTML;
import com.sollavel.maccc.output.OutputNewCDRLabel;
import com.sollavel.maccc.output.OutputPDF;
import com.sollavel.maccc.output.OutputText;
import com.sollavel.maccc.utils.BrowserLauncher;
import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as both the content panel and the action handler, so every control must be created in the
 * constructor before any event can reach actionPerformed.
 */
class MacccGUI extends JPanel implements ActionListener {


    /**
     * Platform path separator, used to join the output directory and base file name.
     */
    public static final String fs = File.separator;

    public static final String openAction = "open";
    public static final String newAction = "new";
	public static final String saveAction = "save";
    public static final String exitAction = "exit";

    /**
     * Tabs in the options dialog: index 0 is the MP3 tab, 1 the folder tab and 2 the general
     * options tab, matching the order of addTab calls; actionPerformed selects tabs by these
     * indexes.
     */
    JTabbedPane globaloptionspanel;
    PanelMP3Local mp3localpanel;
    PanelDirLocal dirlocalpanel;
    PanelWarning warningPanel;
    PanelMP3Global globalMp3Panel;
    PanelDirGlobal globalDirPanel;

	/**
	 * Holds the scanned entries; every scan, rescan, selection lookup and output write goes
	 * through it.
	 */
	MP3Table mp3Table;

    JButton goButton;
    JButton writeCoversButton;
    JButton rescanButton;
	JButton scanNewButton;

    PanelOptions optionsPanel;
    PanelOutput outputPanel;
    private JMenuBar menubar;
    private JComponent status;

    // toolbar & menu icons
    ImageIcon scanIcon, rescanIcon, writeIcon, configIcon, aboutIcon, helpIcon, exitIcon;
    ImageIcon folderIcon, mp3Icon;

    ImageIcon smallConfigIcon;
    ImageIcon smallFolderIcon, smallMp3Icon, smallWriteIcon, smallAboutIcon, smallHelpIcon, smallExitIcon;


    // Menu items
    JMenuItem aboutMi;
    JMenuItem optionsMi, mp3Mi, dirMi;
    JMenuItem exitMi;
    JMenuItem scanMi, rescanMi;
    JMenuItem helpMi;
    JMenuItem writeMi;

    /**
     * Both panels are built in the constructor; infoPanel uses a CardLayout with the cards "MP3",
     * "DIR" and "WARNING".
     */
    JPanel aboutPanel;
	JPanel infoPanel;

    JFrame aboutFrame;
    JButton closeAbout;

    JDialog optionsFrame, outputFrame;

    /**
     * Field initialisers run before the constructor body, so popups already exists when the
     * constructor starts.
     */
    Popups popups = new Popups( this );

	/**
	 * Directory last scanned; replaced only when the user picks a new directory through the scan
	 * action.
	 */
	String scandir;

    JButton saveButton, cancelButton,
    outputSaveButton, outputCancelButton;

    JToolBar toolbar;

    JButton scanButton, rescanCDButton, writeButton, optionsButton, aboutButton, helpButton, exitButton;


	/**
	 * Builds the whole window tree in a fixed order: icons must load before the toolbar and menus
	 * that use them, and the table is filled from scandir immediately.
	 */
	MacccGUI(String scandir) {
		// true requests double buffering for this panel.
		super(true);
		this.scandir = scandir;

		setBorder(BorderFactory.createEtchedBorder());

		setLayout(new BorderLayout());

		 // -------------- toolbar --------------

        loadIcons();
        toolbar = new JToolBar();
        toolbar.setFloatable( false );

        scanButton = new JButton( scanIcon );
        toolbar.add(scanButton);
        scanButton.setToolTipText(ResourceStrings.get("TOOLTIP_SCAN_NEW"));
        scanButton.addActionListener(this);

        rescanCDButton = new JButton( rescanIcon );
        toolbar.add(rescanCDButton);
        rescanCDButton.setToolTipText(ResourceStrings.get("TOOLTIP_RESCAN"));
        rescanCDButton.addActionListener(this);

        writeButton = new JButton( writeIcon );
        toolbar.add(writeButton);
        writeButton.setToolTipText(ResourceStrings.get("TOOLTIP_WRITE_COVERS"));
        writeButton.addActionListener(this);

		optionsButton = new JButton( configIcon );
		toolbar.add(optionsButton);
		optionsButton.setToolTipText(ResourceStrings.get("TOOLTIP_OPTIONS"));
		optionsButton.addActionListener(this);

		aboutButton = new JButton( aboutIcon );
		toolbar.add(aboutButton);
		aboutButton.setToolTipText(ResourceStrings.get("TOOLTIP_ABOUT"));
		aboutButton.addActionListener(this);

		helpButton = new JButton( helpIcon );
		toolbar.add(helpButton);
		helpButton.setToolTipText(ResourceStrings.get("TOOLTIP_HELP"));
		helpButton.addActionListener(this);

		exitButton = new JButton( exitIcon );
		exitButton.setToolTipText(ResourceStrings.get("TOOLTIP_EXIT"));
		exitButton.addActionListener(this);
		toolbar.add(exitButton);

		 // ---------------- info panel -----------

		infoPanel = new JPanel();

		CardLayout infoCard = new CardLayout();
		infoPanel.setLayout(infoCard);

		mp3localpanel = new PanelMP3Local(this);
		infoPanel.add("MP3", mp3localpanel);

		dirlocalpanel = new PanelDirLocal(this);
		infoPanel.add("DIR", dirlocalpanel); // panel to show when selecting directories

		warningPanel = new PanelWarning(this);
		infoPanel.add("WARNING", warningPanel); // Warning panel to show when selecting different types


		// --------------- table ---------------
		mp3Table = new MP3Table();
		// Scans scandir and fills the table now, so the window opens with content.
		mp3Table.createTable( scandir );

		ListSelectionModel rowSM = mp3Table.getTable().getSelectionModel();
        // The listener keeps the table reference because the event source is the selection model,
        // not the table.
        rowSM.addListSelectionListener(new SelectionListener(mp3Table.getTable()));

		JScrollPane listScroller = new JScrollPane();
		listScroller.getViewport().add(mp3Table.getTable());


        // add to main panel

        JPanel menutoolbar = new JPanel();
		menutoolbar.setLayout(new BorderLayout());

		// ------------- menu bar ------------
		menubar = createMenubar();
		menutoolbar.add("North", menubar);

		menutoolbar.add("Center", toolbar);
		// A Swing component has only one parent, so adding exitButton here takes it out of the
		// toolbar and puts it at the right edge.
		menutoolbar.add("East", exitButton);
		add("North", menutoolbar);


		JPanel jp = new JPanel();
		jp.setLayout(new BorderLayout());
		jp.add("North", infoPanel);

		// Table on the left, info panel on the right; the info panel sits in the North of jp so it
		// keeps its preferred height.
		JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroller, jp);


		 // resize to the left
		jsp.setResizeWeight(1.0);

		// Resize weight 1.0 gives all extra width to the table side when the window grows.
		add("Center", jsp);

        // ---------------- about panel -----------------
		aboutPanel = new PanelAbout();

        // ------------ for options ------------
        saveButton = new JButton(ResourceStrings.get("SAVE"));
        saveButton.addActionListener(this);
        cancelButton = new JButton(ResourceStrings.get("CANCEL"));
        cancelButton.addActionListener(this);

        JPanel buttons = new JPanel();
        buttons.add(saveButton);
        buttons.add(cancelButton);

        globaloptionspanel = new JTabbedPane();
		optionsPanel = new PanelOptions(this);
		globalMp3Panel = new PanelMP3Global(this);
		globalDirPanel = new PanelDirGlobal(this);

        globaloptionspanel.addTab("MP3s", smallMp3Icon, globalMp3Panel);
        globaloptionspanel.addTab(ResourceStrings.get("MP3_DIRS"), smallFolderIcon, globalDirPanel);
        globaloptionspanel.addTab(ResourceStrings.get("OPTIONS"), smallConfigIcon, optionsPanel);

        // Modal dialog; getParent() is still null here because the panel has not yet been added to
        // a frame, so the dialog gets no owner frame.
        optionsFrame = new JDialog((Frame) getParent(), true);
		optionsFrame.setTitle(ResourceStrings.get("GLOBAL_OPTIONS"));
        optionsFrame.getContentPane().setLayout(new BorderLayout());
        optionsFrame.getContentPane().add("Center", globaloptionspanel);
		optionsFrame.getContentPane().add("South", buttons);
        optionsFrame.pack();
        final int height = 640, width = 480;

		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
    	// Places the top-left corner so a 480-wide, 640-high box would be centred; on a 1024x768
    	// screen that is (272, 64).
    	optionsFrame.setLocation((screensize.width/2)-(width/2), (screensize.height/2)-(height/2));

		// ------------ for output options  ------------
        outputPanel = new PanelOutput(this);

        outputSaveButton = new JButton(ResourceStrings.get("SAVE"));
        outputSaveButton.addActionListener(this);
        outputCancelButton = new JButton(ResourceStrings.get("CANCEL"));
        outputCancelButton.addActionListener(this);

        JPanel outbuttons = new JPanel();
        outbuttons.add(outputSaveButton);
        outbuttons.add(outputCancelButton);

        outputFrame = new JDialog((Frame) getParent(), true);
		outputFrame.setTitle(ResourceStrings.get("OUTPUT"));
        outputFrame.getContentPane().setLayout(new BorderLayout());
        outputFrame.getContentPane().add("Center", outputPanel);
		outputFrame.getContentPane().add("South", outbuttons);
        outputFrame.pack();
        final int outputHeight = 480, outputWidth = 480;
        // Fixed size overrides the packed size; on a 1024x768 screen the location below is (272,
        // 144).
        outputFrame.setSize(outputWidth, outputHeight);

		outputFrame.setLocation((screensize.width/2)-(outputWidth/2), (screensize.height/2)-(outputHeight/2));

		 // ------------ for about frame ------------

        aboutFrame = new JFrame();
        aboutFrame.setTitle(ResourceStrings.get("ABOUT_FRAME"));
        aboutFrame.getContentPane().setLayout(new BorderLayout());
        aboutFrame.getContentPane().add("Center", aboutPanel);

        closeAbout = new JButton(ResourceStrings.get("CLOSE"));
        closeAbout.addActionListener(this);

        JPanel closeButtons = new JPanel();
        closeButtons.add(closeAbout);

        aboutFrame.getContentPane().add("South", closeButtons);

        aboutFrame.pack();

        Dimension d = aboutFrame.getPreferredSize();
        // Centres the about window using its preferred size after pack; a 400x300 window on
        // 1024x768 lands at (312, 234).
        int widthPosition = (int) ((screensize.width / 2) - (d.getWidth() / 2.0));
        int heightPosition = (int) ((screensize.height / 2) - (d.getHeight() / 2.0));

		aboutFrame.setLocation(widthPosition, heightPosition);

	}

    /**
     * Sets the L&F
     */
	public static void setupLook() {
		try {
			if( System.getProperty("os.name").toLowerCase().startsWith("windows") ) {
				PlasticLookAndFeel.setMyCurrentTheme(new ExperienceBlue());
				UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
			}
			else {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		} catch(Exception e) {
			System.err.println("Error loading L&F: " + e);
		}
	}

	/**
	 * Checks that at least one format is enabled and that an output directory is set, hides the
	 * output dialog, saves settings, then calls each enabled writer in turn with the same path and
	 * the table's entries.
	 */
	private void writeCovers() {
		boolean cdr = ConfigProperties.getBoolean("OUTPUTCDR");
		boolean txt = ConfigProperties.getBoolean("OUTPUTTXT");
		boolean pdf = ConfigProperties.getBoolean("OUTPUTPDF");
		boolean cdi = ConfigProperties.getBoolean("OUTPUTCDI");
        boolean html = ConfigProperties.getBoolean("OUTPUTHTML");

		// Early returns here happen before hide(), so the output dialog stays open when nothing is
		// selected or no directory is set.
		if (!cdr && !txt && !cdi && !html && !pdf) {
			popups.showInfoMessage(ResourceStrings.get("ERROR_NO_OUTPUT"));
			return ;
		}

		String outputDir = ConfigProperties.get("OUTPUTDIR");

		if (outputDir == null || "".equals(outputDir)) {
			popups.showError(ResourceStrings.get( "ERROR_NO_OUTPUT_DIR" ));
			return ;
		}

		// From here on the dialog is closed and settings are saved, even if the directory check
		// below fails.
		outputFrame.hide();
		ConfigProperties.save();

		File dir = new File(outputDir);
		if (!dir.exists()) {
			popups.showError(ResourceStrings.get( "ERROR_OUTPUT_DIR_NOT_EXIST" ));
			return ;
		}

		String base = ConfigProperties.get("OUTFILE");
		// Every enabled writer receives this same path; with OUTPUTDIR "/tmp/out" and OUTFILE
		// "cover" on Unix it is "/tmp/out/cover".
		String outputfile = outputDir + fs + base;

		if ( cdr ) {
			OutputNewCDRLabel cdrlabel = new OutputNewCDRLabel();
			// The folder and song counts are read from the table at write time.
			cdrlabel.setDirCount( mp3Table.getDirCount() ); // for number of folders
			cdrlabel.setFileCount( mp3Table.getFileCount() ); // for number of songs in the cd
			cdrlabel.writePlaylist(outputfile, mp3Table.getMP3Vector());
		}

		if (txt)
			OutputText.writeTextFile(outputfile, mp3Table.getMP3Vector());

        if (cdi) {
        	OutputCDI.writeCDIFile(outputfile, mp3Table.getMP3Vector());

        	// Any exception while reading the flag or opening the browser is dropped, so later
        	// formats are still written.
        	try {
				boolean launch = ConfigProperties.getBoolean("LAUNCH_CDI_SITE");

        		if (launch)
			    	BrowserLauncher.openURL("http://insert-service.example");
			 } catch (Exception e) {}
        }

        if (html)
        	OutputHTML.writeHTML(outputfile, mp3Table.getMP3Vector());

		if (pdf) {
			// Title and subtitle come from the output dialog, which actionPerformed saved just
			// before calling this method.
			OutputPDF.setTitle(outputPanel.getTitle());
			OutputPDF.setSubTitle(outputPanel.getSubTitle());
			OutputPDF.writePDF(outputfile, mp3Table.getMP3Vector());
		}

		// Shown once all enabled writers have returned.
		popups.showInfoMessage(ResourceStrings.get("SUCCESS"));
	}

    /**
	 * Get the names of the current mp3 dirs as a comma separated string
	 */

	public String getMP3DirectoriesString() {
		Vector odi = mp3Table.getMP3Vector();

		String str = "";
		for (int i=0; i < odi.size(); i++) {
			MP3Object obj = (MP3Object) odi.elementAt(i);
			if (obj.isDir()) {
				// The separator goes before each folder after the first, so there is no trailing
				// comma.
				if (!str.equals("")) str += ", ";

				String dirname = obj.getFilename();
				if (dirname != null)
					str += dirname;
			}
		}

		str = str.replace('_', ' ');

		return str;
	}


	/**
	 * The first three checks are separate ifs and the rest form one else-if chain; each control is
	 * a distinct object, so one event matches at most one branch.
	 */
	public void actionPerformed (ActionEvent evt) {
		if (evt.getSource() == writeButton || evt.getSource() == writeMi)  {
			// The output dialog opens only when the table holds entries; the actual writing starts
			// from outputSaveButton.
			if ( mp3Table.getMP3VectorSize() != 0) outputFrame.show();
			else
				popups.showError(ResourceStrings.get("ERROR_NOTHING_TO_PRINT"));
		}

		if (evt.getSource() == aboutButton || evt.getSource() == aboutMi) {
			aboutFrame.show();

		}

		if (evt.getSource() == exitButton || evt.getSource() == exitMi) {
			boolean proceed = popups.showQuestion("EXIT_ARE_YOU_SURE");
			if (proceed) {
				// Ends the JVM right away with status 0 once the user confirms.
				System.exit( 0 );
			}
		}

		 // -------------- Options ------------
		if (evt.getSource() == optionsButton) {
			globaloptionspanel.setSelectedIndex(0);
			optionsFrame.show();
		}
		else if (evt.getSource() == mp3Mi) {
			globaloptionspanel.setSelectedIndex(0);
			optionsFrame.show();
		}
		else if (evt.getSource() == dirMi) {
			globaloptionspanel.setSelectedIndex(1);
			optionsFrame.show();
		}
		else if (evt.getSource() == optionsMi) {
			globaloptionspanel.setSelectedIndex(2);
			optionsFrame.show();
		}
		else if (evt.getSource() == saveButton) {
			// All three option pages write into ConfigProperties before the single save call
			// persists them.
			optionsPanel.savePage(); // save options
			globalMp3Panel.savePage(); // save mp3 options
			globalDirPanel.savePage(); // save folder options

			ConfigProperties.save();
			optionsFrame.hide();

			boolean answer = false;
			// Answer stays false with an empty table, so no rescan happens in that case.
			if (	mp3Table.getMP3VectorSize() != 0  // only ask if something is loaded
					 ) {
				answer = popups.showQuestion(ResourceStrings.get("RESCAN_QUESTION"), ResourceStrings.get("RESCAN"));
			}

			if (answer) {
				// Rebuilds the table from the unchanged scandir so new option values take effect;
				// invalidate, validate and repaint then lay out and redraw the panel.
				mp3Table.createTable( scandir );

				invalidate();
				validate();
				repaint();
			}
		}
		else if (evt.getSource() == cancelButton) {
			optionsFrame.hide();
		}
		else if (evt.getSource() == scanButton || evt.getSource() == scanMi) {
			boolean answer = true;
			// With an empty table nothing would be lost, so no confirmation is asked and answer
			// stays true.
			if (	mp3Table.getMP3VectorSize() != 0 // don't ask if it is empty
					 )
				answer = popups.showQuestion(ResourceStrings.get("CURRENT_COVER_DISCARDED"));

			if (answer) {
				String scandirstr = showDirChooser(scandir);

				// null means the chooser was cancelled; scandir and the table are then left as
				// they were.
				if (scandirstr != null) {
					scandir = scandirstr;
					ConfigProperties.set("MP3DIR", scandir);
					ConfigProperties.save();

					mp3Table.createTable( scandir );

					invalidate();
					validate();
					repaint();
				}
			}
		}
		else if (evt.getSource() == rescanCDButton || evt.getSource() == rescanMi) {
			// Unlike a new scan, a rescan always asks for confirmation, even when the table is
			// empty.
			boolean answer = popups.showQuestion(ResourceStrings.get("CURRENT_COVER_DISCARDED"));

			if (answer) {
				mp3Table.createTable( scandir );
				invalidate();
				validate();
				repaint();
			}
		}
		else if (evt.getSource() == helpButton || evt.getSource() == helpMi) {

			// A new help dialog is created on every request.
			new HelpDialog();
		}

		 // ----------- about --------------
		else if ( evt.getSource() == closeAbout) {
			aboutFrame.hide();
		}

		 // ----------- output -------------
		else if ( evt.getSource() == outputSaveButton) {
			outputPanel.savePage(); // save options
			// writeCovers hides the dialog itself only after its checks pass.
			writeCovers();
		}
		else if ( evt.getSource() == outputCancelButton) {
			outputFrame.hide();
		}
	}

	/**
	 * Hands edited objects and their row indexes to the table, then re-lays out the panel so the
	 * changes show.
	 */
	public void setMP3Objects(MP3Object [] objs, int [] rows) {
		mp3Table.setMP3Objects( objs, rows );

		invalidate();
		validate();
		repaint();
	}


	public class SelectionListener implements ListSelectionListener {
		JTable table;

		// It is necessary to keep the table since it is not possible
		// to determine the table from the event's source
		SelectionListener(JTable table) {
			this.table = table;
		}

		/**
		 * Chooses which info card to show from the selected rows: all files go to the MP3 card,
		 * all folders to the folder card with their files, and any mix of types to the warning
		 * card.
		 */
		public void valueChanged(ListSelectionEvent e) {
			//Ignore extra messages.
			if (e.getSource() != table.getSelectionModel()) return;

			// Skips intermediate events while a drag selection is still changing, so the panels
			// update once per final selection.
			if (e.getValueIsAdjusting()) return;
			// clear old panel first
			mp3localpanel.clearSettings();

			int [] rows = table.getSelectedRows();

			MP3Object [] objs = new MP3Object [rows.length];
			// -1 marks that no type has been seen yet; the first row's type becomes the reference
			// for the rest.
			int objtype = -1;

			for (int i=0; i < rows.length; i++) {
				MP3Object obj = mp3Table.getMP3Object(rows[i]);
				objs[i] = obj;

				int type = obj.getType();
				if (objtype == -1)
					objtype = type;
				else {
					if (objtype != type) {  // selection mixes files and directories
						((CardLayout) infoPanel.getLayout()).show(infoPanel, "WARNING");
						// Returns before any panel gets data; the MP3 panel was already cleared
						// above.
						return;
					}
				}
			}

			// An empty selection leaves objtype at -1 and, unless TYPE_FILE is -1, goes to the
			// folder branch with empty arrays.
			if (objtype == MP3Object.TYPE_FILE) { // mp3 files
				mp3localpanel.setMP3Objects(objs, rows); // display in the info panel
				((CardLayout) infoPanel.getLayout()).show(infoPanel, "MP3");
			}
			else {
				// collect the files that follow each selected directory
				Vector flist = new Vector ();
				Vector rowlist = new Vector ();

				// For each selected folder, walks down the following rows and collects file rows
				// until a non-file row or the table end. With folder A at row 0, files at rows 1
				// and 2, folder B at row 3 and a file at row 4, selecting rows 0 and 3 gives rows
				// [1, 2, 4].
				for (int i=0; i < rows.length; i++) {
					int j = 1;
					int rel = rows[i] + j;
					// A folder in the last row has no following rows, so it adds nothing.
					if (rel == mp3Table.getMP3VectorSize()) continue; // a folder in the last row

					MP3Object next = mp3Table.getMP3Object(rel);
					while( next.isFile() ) {
						flist.addElement( next );
						rowlist.addElement(new Integer(rel));
						j++;
						rel = rows[i] + j;
						// Stops before reading past the last row index.
						if (rel == mp3Table.getMP3VectorSize() ) break; // end of table
						next = mp3Table.getMP3Object(rel);
					}
				}

				// Copies the two parallel lists into arrays of equal length, so farray[i] sits at
				// table row rowarray[i].
				int len = flist.size();
				MP3Object [] farray = new MP3Object [len];
				int []			rowarray = new int [len];

				for (int i=0; i < len; i++) {
					farray[i] = (MP3Object) flist.elementAt(i);
					rowarray[i] = ((Integer) rowlist.elementAt(i)).intValue();
				}

				dirlocalpanel.setMP3Objects(farray, rowarray);
				((CardLayout) infoPanel.getLayout()).show(infoPanel, "DIR");
			}
		}
	}

	/**
	 * Opens a single-selection directory chooser that starts at defaultdir. On approval it stores
	 * the path as MP3DIR, saves the settings and returns it; on cancel it returns null and changes
	 * nothing.
	 */
	public String showDirChooser(String defaultdir) {

		JDirectoryChooser fc = new JDirectoryChooser(defaultdir);
		fc.setMultiSelectionEnabled(false);
		fc.setDialogTitle(ResourceStrings.get("CHOOSE_DIR"));

		if (fc.showOpenDialog(this) == JDirectoryChooser.APPROVE_OPTION) {
			String name = fc.getSelectedFile().getPath();
			ConfigProperties.set("MP3DIR", name);
			ConfigProperties.save();

			return name;
		}
		return null;
	}

	/**
	 * Frame to hold MACCC maccc JFrame
	 *
	 */
	public static void main(String [] args) {
		// Prints the working directory, against which the relative splash path is resolved.
		System.out.println( System.getProperty("user.dir") );

		CurrentVersion currentVersion = new CurrentVersion();

		// Runs before any Swing component is built so all of them use the chosen look.
		setupLook();

		boolean splash = ConfigProperties.getBoolean("SHOW_SPLASH");
		
		if (splash)
			new Splash("images/splash.jpg", 3, true);

		System.out.println("---------------------------------------------------");
		System.out.println(ResourceStrings.get("MACCC_NAME")+" " +
			CurrentVersion.getVersionString());
		System.out.println(ResourceStrings.get("COPYRIGHT"));
		System.out.println(ResourceStrings.get("RIGHTS_RESERVED"));
		System.out.println(ResourceStrings.get("EMAIL_AUTHOR"));
		System.out.println(ResourceStrings.get("CURRENT_VERSION"));
		System.out.println("---------------------------------------------------");

		try {
			/////////////////////java version//////////////////////////////////////
			String currentjdkversion = System.getProperty("java.version");
			// Math.min keeps substring in range for version strings shorter than three characters.
			currentjdkversion = currentjdkversion.substring(0, Math.min(3, currentjdkversion.length()));
			// At most the first three characters are parsed. For example, "1.4.2_08" gives "1.4",
			// which is 1.4, and anything below 1.4 exits with status 1.
			double jdkversion = Double.parseDouble( currentjdkversion );

			// Newer formats still pass: "17.0.1" truncates to "17.", which parses as 17.0.
			if ( jdkversion < 1.4 ) {
				System.out.println(ResourceStrings.get("JAVA_VERSION"));
				new Popups(null).showError(ResourceStrings.get("JAVA_VERSION_ERROR"));
				System.exit(1);
			}

			// The update check runs only outside debug mode and when UPDATE_CHECK is on.
			if (!ConfigProperties.debug() && ConfigProperties.getBoolean("UPDATE_CHECK")) {
				String newversion = CurrentVersion.getNewVersion();
				if (newversion !=  null ) {
					currentVersion.showNewVersion(newversion);
				}
			}

			String defaultmp3File = ConfigProperties.get("MP3DIR");
			JFrame frame = new JFrame();
			frame.setTitle(ResourceStrings.get("MACCC_NAME")+" "+ CurrentVersion.getVersionString());
			frame.setBackground(Color.lightGray);
			frame.getContentPane().setLayout(new BorderLayout());

			// The panel is built from the saved MP3DIR setting, so a fresh start rescans the last
			// chosen directory.
			MacccGUI maccc = new MacccGUI(defaultmp3File);
			frame.getContentPane().add("Center", maccc);

			frame.addWindowListener(new AppCloser());
			frame.pack();

			// screen resolution
			Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

			// The size set here replaces the packed size, so the frame fills the screen from the
			// top-left corner.
			frame.setSize(screensize.width, screensize.height);
			frame.setLocation(0, 0);
			frame.show();
		} catch (Throwable oops) {
			// Print out uncaught exceptions
			System.out.println("uncaught exception: " + oops);
			oops.printStackTrace();
		}
	}

    /**
     * Retrieve the frame containing this panel
     */
    protected Frame getFrame() {
		// Walks up the container chain and returns the first Frame, or null if the panel is not
		// inside one.
		for (Container p = getParent(); p != null; p = p.getParent()) {
	    	if (p instanceof Frame) {
				return (Frame) p;
	    	}
		}
		return null;
    }

    /**
     * Create the status bar panel.
     */
    protected Component createStatusbar() {
		// Keeps the bar in the status field as well as returning it.
		status = new StatusBar(this);
		return status;
    }

	private ImageIcon getIcon(String s) {
        // Looks the path up through the system class loader, so icons must be on the classpath
        // under "icons/".
        URL url = ClassLoader.getSystemResource( s );

        return new ImageIcon( url );
	}

	private ImageIcon getMenuIcon(String s) {
        URL url = ClassLoader.getSystemResource( s );

		ImageIcon iicon = new ImageIcon( url );
		Image img = iicon.getImage();
		// Scales to 22x22 pixels so the 24-pixel images match the 22-pixel toolbar icons.
		img = img.getScaledInstance(22, 22, Image.SCALE_DEFAULT);
        return new ImageIcon( img );
	}

    /**
     * Fills every icon field from "icons/" PNG files; getMenuIcon scales only the options and help
     * icons.
     */
    private void loadIcons() {
		String extension = ".png";
		String path = "icons/";

		scanIcon = getIcon(path + "cd_22" + extension);
		rescanIcon = getIcon(path + "cd-rescan_22" + extension);
		writeIcon = getIcon(path + "save_22" + extension);
	   	smallWriteIcon = getIcon(path + "save_16" + extension);

		configIcon = getMenuIcon(path + "options_24" + extension);
		smallConfigIcon = getIcon(path + "options_16" + extension);

		aboutIcon = getIcon(path + "about_22" + extension);
		smallAboutIcon = getIcon(path + "about_16" + extension);

		helpIcon = getMenuIcon(path + "help_24" + extension);
		smallHelpIcon = getIcon(path + "help_16" + extension);

		exitIcon = getIcon(path + "exit_24" + extension);
		smallExitIcon = getIcon(path + "exit_16" + extension);


		folderIcon = getIcon(path + "folder_24" + extension);
		smallFolderIcon = getIcon(path + "folder_16" + extension);

		smallMp3Icon = getIcon(path + "note_16" + extension);
		mp3Icon = getIcon(path + "note_24" + extension);

	}

    /**
     * Create the menubar for the app.
     */
    protected JMenuBar createMenubar() {
		// Builds four menus: File, Scan, Options and Help. Each item registers this object as
		// listener and is stored in a field that actionPerformed compares with the event source.
		JMenuBar mb = new JMenuBar();
		JMenu menu;

		// file operations
		menu = new JMenu(ResourceStrings.get("FILE"));

		writeMi = new JMenuItem(ResourceStrings.get("TOOLTIP_WRITE_COVERS"), smallWriteIcon);
		writeMi.addActionListener(this);
		menu.add(writeMi);

		exitMi = new JMenuItem(ResourceStrings.get("EXIT"), smallExitIcon);
		exitMi.addActionListener(this);
		menu.add(exitMi);


		mb.add(menu);

		 // scanning or rescanning files
		menu = new JMenu(ResourceStrings.get("SCAN"));

		// The scan items reuse the full-size toolbar icons, not the 16-pixel variants.
		scanMi = new JMenuItem(ResourceStrings.get("TOOLTIP_SCAN_NEW"), scanIcon);
		scanMi.addActionListener(this);
		menu.add(scanMi);

		rescanMi = new JMenuItem(ResourceStrings.get("TOOLTIP_RESCAN"), rescanIcon);
		rescanMi.addActionListener(this);
		menu.add(rescanMi);

		mb.add(menu);

		// options
		menu = new JMenu(ResourceStrings.get("OPTIONS"));

		// These three items open the options dialog on tabs 0, 1 and 2.
		mp3Mi = new JMenuItem( ResourceStrings.get("MP3"), smallMp3Icon);
		mp3Mi.addActionListener(this);
		menu.add(mp3Mi);

		dirMi = new JMenuItem( ResourceStrings.get("MP3_DIRS"), smallFolderIcon);
		dirMi.addActionListener(this);
		menu.add(dirMi);

		optionsMi = new JMenuItem( ResourceStrings.get("OPTIONS"), smallConfigIcon);
		optionsMi.addActionListener(this);
		menu.add(optionsMi);

		mb.add(menu);

		// --------------- help ----------------
		menu = new JMenu(ResourceStrings.get("HELP"));

		helpMi = new JMenuItem(ResourceStrings.get("HELP_PAGE"), smallHelpIcon);
		helpMi.addActionListener(this);
		menu.add(helpMi);

		aboutMi = new JMenuItem( ResourceStrings.get("TOOLTIP_ABOUT"), smallAboutIcon);
		aboutMi.addActionListener(this);
		menu.add(aboutMi);

		mb.add(menu);

		return mb;
    }

    /**
     * WindowListener to close the app when the frame is closed.
     */
    protected static final class AppCloser extends WindowAdapter {

		/**
		 * Invoked when a window is in the process of being closed.
		 */
		public void windowClosing(WindowEvent e) {
			System.exit( 0 );	    	
		}
    }

    /**
     * Container for the status bar.
     */
    static class StatusBar extends JComponent {
	private final MacccGUI owner;
		
	public StatusBar(MacccGUI app) {
	    owner = app;
	    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	/**
	 * Only delegates to the default painting.
	 */
	public void paint(Graphics g) {
	    super.paint(g);
    	}

    }


}
