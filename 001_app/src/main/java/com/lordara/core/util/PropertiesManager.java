/*
 * Reads a properties file and keeps a sectioned view of it current from a background daemon
 * thread. load starts the watcher, which calls passivityLoad once at once and then after each
 * reloadInterval; passivityLoad reloads only when the file's modification time has advanced. A
 * reload can configure logging, reads the cycle flag and interval from the file, rebuilds groups,
 * optionally backs the file up and notifies outCycle. Getters block through waitForLoad, and the
 * file path and group settings must be set before load or read.
 */
package com.lordara.core.util;

import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesManager {
    /**
     * Table read by the outer decodeString: each entry is a step added, with 280 more, to the
     * previous character.
     */
    private static final short[] encodedData = {99, 18, 79, 87, -217, -279, -272, -341, -221, -295, -245, -294, -277, -348, -197,
            -279, -285, -279, -299, -278, -283, -279, -291, -267, -278, -275, -306, -271, -273, -275, -301, -275, -279,
            -269, -284, -277, -270, -341, -236, -245, -294, -277, -275, -275, -287, -351, -197, -279, -299, -263, -278,
            -350, -280, -280, -278, -283, -279, -291, -267, -278, -275, -306, -261, -293, -273, -277, -294, -277, -285,
            -259, -291, -276, -288, -282, -277, -296, -286, -280, -280, -280, -11820, -3240, -288, 14228, -14532, -480,
            3220, -3248, 13640, -15342, -941, -4357, -252, 19506, -221, -295, -245, -294, -277, -348, -197, -279, -299,
            -263, -278, -303, -214, -278, -283, -279, -291, -267, -278, -291, -284, -266, -363, -215, -278, -280, -278,
            -266, -280, -363, -193, -302, -272, -269, -291, -275, -287, -337, -280, -280, -278, -283, -279, -291, -267,
            -278, -291, -284, -266, -363, -236, -245, -294, -277, -275, -275, -287, -351, -245, -243, -283, -282, -272,
            -341, -280, -280, -341, -236, -245, -294, -277, -275, -275, -287, -351, -211, -271, -290, -334, -280, -280,
            -260, -283, -288, -322, -3220, 17168, -16020, -2996, -1092, -2548, 21256, -21256, 1169, 19247, -14375, -676,
            -5589, -252, 19506};
    /**
     * Only used in arithmetic for decodeString arguments, e.g. decodeSeed & 0x79 is 23 & 121 = 17.
     */
    private static int decodeSeed = 23;

    private PropertiesWatcher watcher;
    private File propertyFile;
    private Properties properties;
    private PropertiesOutCycle outCycle = null;

    /**
     * Replaced from the file on every reload, and reset to 60000 when that value cannot be parsed.
     */
    private long reloadInterval = 60*1000L;
    /**
     * Set from the file on each reload, and the watcher loop ends once it is false.
     */
    private boolean cycleEnabled = false;
    /**
     * Starts at -1 so the first check against any real modification time triggers a load.
     */
    private long lastLoadedTime = -1L;    
    /**
     * Volatile because getters read it on their own threads without taking reloadLock.
     */
    private volatile boolean loadFinished = false;
    /**
     * Held for the whole rebuild, so the empty synchronized block in waitForLoad stalls until a
     * rebuild ends.
     */
    private final Object reloadLock = new Object();

    private String propertyFilePath = null;
    private String propertyCharSet =  null;
    private String backupDirectory = null;
	/**
	 * When true, a reload does not pass the properties to PropertyConfigurator.
	 */
	private boolean logSkip = false;
   
    /**
     * The same object is cleared and rebuilt on each reload rather than replaced.
     */
    private SectionedProperties groups = new SectionedProperties();
    /**
     * Stays true after close, so a later load on this instance only prints a message.
     */
    private boolean started = false;

    // Decodes an embedded message from the encoded table.
	private static String decodeString(final int startOffset, final int charKey, final int lengthCut) {
		// The result has 29 - lengthCut characters, and the first comes from charKey alone, e.g.
		// startOffset 85 and lengthCut 16 give 13 characters, using table entries 94 to 105.
		int index = 179 - startOffset;
		short[] data = encodedData;
		int c = -14476 - charKey;
		int length = 29 - lengthCut;
		final char[] chars = new char[length];
		int x;
		if (data == null) {
			index++;
			c = c + length + 280;
			x = 0;
		} else {
			x = 0;
		}
		// Each pass stores the current character before reading the next entry, so length
		// characters use length - 1 entries.
		while (true) {
			int next = x + 1;
			chars[x] = (char) c;
			if (next == length) {
				return new String(chars);
			}
			short s = data[index];
			index++;
			c = s + c + 280;
			x = next;
		}
	}

    // Waits up to 50 * 100ms for a running load to finish.
    private void waitForLoad() {
        int waitLoop = 0;
        // A call after the first completed load returns at once.
        if (!loadFinished) {
        	try {
				while(true) {
					if(waitLoop % 1000 == 0) {
						// waitLoop never reaches 1000 here, so the message prints only on the
						// first pass.
						System.out.println(PropertiesManager.decodeString(73,-14522,"".length())+waitLoop);
					}
					waitLoop++;
					Thread.sleep(100);
					if(loadFinished || waitLoop >= 50)
						break;
				}
			} catch (InterruptedException e) {
			}
            // Waits for a reload that is still rebuilding the data.
            synchronized (reloadLock) {
            }
            // Set even after a timeout so later callers stop waiting, even if no load has
            // finished.
            loadFinished = true;            
        }
    
    }

    /**
     *  설정파일 변경 모니터링 클래스
     */
    final class PropertiesWatcher extends Thread {
        private static final short[] encodedData = {107, 122, 115, 118, 783, 820, 816, 828, 804, 815, 828, 821, 803, 900, 773,
                782, 831, 814, 885, 765, 797, 807, 830, 821, 814, 18969, -17267, 15052, 4842, -6508, 9682, 789, -18969,
                831, 791, 843};

        /**
         * Always the enclosing manager, whose fields the loop reads on every pass.
         */
        private PropertiesManager owner;

        private PropertiesWatcher() {
            owner = PropertiesManager.this;
        }

        // Decodes the fixed 33-character message; the arguments are not used.
        private static String decodeString(final int startOffset, final int charKey, final int lengthCut) {
    		// Builds 33 characters starting from 80, with each next one equal to the previous
    		// minus a table entry plus 817, reading entries 4 to 35.
    		int c = 80;
    		int x = 0;
    		int index = 4;
    		short[] data = encodedData;
    		final char[] chars = new char[33];
    		if (data == null) {
    			c = c - 33 + 817;
    			index = 4 + 1;
    		}
    		while (true) {
    			int next = x + 1;
    			chars[x] = (char) c;
    			if (next == 33) {
    				return new String(chars);
    			}
    			short s = data[index];
    			x = next;
    			c = c - s + 817;
    			index++;
    		}
    	}
        

        @Override
        public final void run() {
        	
			// The first reload runs before any sleep, so even with the cycle disabled the file is
			// read once.
			try {
				while(true) {
					owner.passivityLoad();
		            Thread.sleep(owner.reloadInterval);
					// Checked after the sleep, so a disabled cycle still costs one full interval
					// before the thread exits.
					if(!owner.cycleEnabled || Thread.interrupted()) {
						break;
					}
				}
				System.out.println(PropertiesManager.PropertiesWatcher.decodeString(0,0,"".length())+owner.cycleEnabled);
			} catch (InterruptedException e) {
				// An interrupt during sleep, as sent by close, ends the thread here.
				e.printStackTrace();
			}
        
        }
    }

    public void close() {
        try {
            if (watcher != null) {
                // Only signals the thread, which stops at its next sleep or loop check and does
                // not join it.
                watcher.interrupt();
                System.out.println(
                    propertyFilePath
                    + PropertiesManager.decodeString(171, -14508, decodeSeed & 0x79)
                );
            }
            
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }

    public HashMap getGroupProperties() {
        // Every getter first waits, for at most about five seconds, for an in-progress or first
        // load.
        waitForLoad();
        return groups.getSectionMaps();
    }

    public HashMap getGroupProperties(String name) {
        waitForLoad();
        return groups.getSectionMap(name);
    }

    public HashMap getListProperties(String name) {
        waitForLoad();
        return groups.getSection(name);
    }

    public String getListProperty(String name, String value) {
        waitForLoad();
        return groups.getSectionValue(name, value);
    }

    public Properties getProperties() {
        waitForLoad();
        // Returns the live object, which a later reload swaps for a new one.
        return properties;
    }

    public String getSingleProperty(String name) {
        waitForLoad();
        return groups.getValue(name);
    }

    public Object[] getSortListProperties(String name) {
        waitForLoad();
        // Returns the section's keys sorted with keyStringSort, not its values.
        Object[] o = groups.getSection(name).keySet().toArray();
        Arrays.sort(o, CollectionUtil.keyStringSort);
        return o;
    }

    /**
     * Synchronized so two concurrent calls cannot start two watchers.
     */
    public synchronized void load() {
        if (started) {
            System.out.println(
                PropertiesManager.decodeString(0, 0, 13)
            );
        } else {
            propertyFile = new File(propertyFilePath);
            if (propertyFile.isFile() && propertyFile.exists()) {
                // Reading happens on this thread, so load returns before any data is loaded.
                watcher = new PropertiesWatcher();
                watcher.setDaemon(true);
                watcher.start();
                started = true;
                System.out.println(
                    propertyFilePath
                    + PropertiesManager.decodeString(85, -14508, 16)
                );
            } else {
                System.out.println(
                    propertyFilePath
                    + PropertiesManager.decodeString(
                        PropertiesManager.encodedData[0],
                        -14508,
                        14
                    )
                );
                // started stays false, so load can be retried once the file exists.
                return;
            }
        }
        return;
    }

    public void loadLogSkip() {
        // Set before load so the watcher's first reload already skips logger configuration.
        logSkip = true;
        load();
    }

    /**
     *  Reloads the property file when it has changed since the last load.
     */
    public void passivityLoad() {
        // propertyFilePath must be set first, since new File(null) throws NullPointerException.
        propertyFile = new File(propertyFilePath);
        if (propertyFile.isFile() && propertyFile.exists()) {
            long l = propertyFile.lastModified();
            System.out.println(
               PropertiesManager.decodeString(45, -14588, decodeSeed & 0xa)
            );
            
            System.out.println(
            		PropertiesManager.decodeString(decodeSeed & 0xc, -14567, 24)
                    + lastLoadedTime
                    + PropertiesManager.decodeString(175, -14523, decodeSeed + 1)
                    + l
                    + PropertiesManager.decodeString(
                    		decodeSeed - 4, (decodeSeed - 4) | 0xffffc704, decodeSeed + 5
                    )
                    + propertyFile.getName()
            );
            FileInputStream fin = null;
            // A strictly newer time is required, and an unchanged file is not read again.
            if (lastLoadedTime < l) {
                synchronized (reloadLock) {
                try {
                    // Makes getters wait while groups is being rebuilt.
                    loadFinished = false;
                    System.out.println(
                    		PropertiesManager.decodeString(
                            decodeSeed - 4, -14567, decodeSeed + 5
                        )
                        + propertyFilePath
                        + PropertiesManager.decodeString(142,
                        		decodeSeed | 0xffffc700,
                         		decodeSeed >>> 1)
                    );
                    
                    fin = new FileInputStream(propertyFile);
                    properties = new Properties();
                    properties.load(fin);
                    if (!logSkip) {
                        PropertyConfigurator.configure(properties);
                    }

                    try {
                        // True only when the looked-up value matches ignoring case, and a missing
                        // key yields false because equalsIgnoreCase(null) is false.
                        cycleEnabled = PropertiesManager.decodeString(
                            106,
                            -14592,
                            decodeSeed + 2)
                            .equalsIgnoreCase(
                                properties.getProperty(
                                        	PropertiesManager.decodeString(
                                        			160,
                                        			-14588, "          ".length()
                                                )
                                )
                            );

                        // The second argument is the default used when the key is absent, and a
                        // parse failure falls to the catch below.
                        reloadInterval = Long.parseLong(
                            properties.getProperty(
                                    PropertiesManager.decodeString(
                                    		125, -14588, '\t'
                                    ),
                                    PropertiesManager.decodeString(103, -14530, 24)
                            )
                        );                    
                    } catch (Exception exception) {
                        reloadInterval = 60*1000;
                    }            

                    // The order is to clear pending state, read entries in propertyCharSet, then
                    // build.
                    groups.clearPending();
                    groups.loadProperties(properties, propertyCharSet);
                    groups.build();

                    System.out.println(
                    		PropertiesManager.decodeString(
                            decodeSeed - 4, -14567, decodeSeed + 5
                        )
                        + propertyFilePath
                        + PropertiesManager.decodeString(decodeSeed - 4, 
                        		(decodeSeed - 4) | 0xffffc704,
                        		13)
                    );
                } catch (Exception e) {
                    // Any failure is only printed, and the finally still marks the load finished
                    // and closes the stream.
                    e.printStackTrace();
                } finally {
                    loadFinished = true;
                    try {
                        if (fin != null) {
                            fin.close();
                        }
                    } catch (IOException ie) {
                    }
                }
                }
                
                // Runs outside the lock and whether or not the reload succeeded.
                if (backupDirectory != null
                        && backupDirectory.trim().length() > 0) {
                    String bfile = FileUtil.completeFileName(
                        backupDirectory,
                        propertyFile.getName()
                    );

                    bfile = FileUtil.backupFileName(bfile);
                    FileUtil.backupFile(propertyFilePath, bfile);
                }
                
                // Updated even after a failed reload, so that file version is retried only after
                // another change.
                lastLoadedTime = l;
            }
            // Called on every check where the file exists, whether or not it reloaded.
            if (outCycle != null) {
                outCycle.confirmFirst();
                outCycle.confirmSecond();
            }
        } else {
            System.out.println(
                propertyFilePath
                + PropertiesManager.decodeString(
                    PropertiesManager.encodedData[0],
                    -14508,
                    14
                )
            );
            return;
        }
    }

    /**
     * Performs one synchronous check and reload without starting the watcher.
     */
    public void read(boolean skip) {
        logSkip = skip;
        passivityLoad();
    }

    public void setBackupDirectory(String backupDir) {
        backupDirectory = backupDir;
    }

    public void setGroupAttributyKeyWord(String name, String value) {
        // Changes to groups take effect at the next reload.
        groups.configure(name, value);
    }

    public void setListAttributesKeyWord(String[] ListAttr) {
        groups.setSectionMarkers(ListAttr);
    }

    public void setPropertiesOutCycle(PropertiesOutCycle out) {
        outCycle = out;
    }

    public void setPropertyCharSet(String charset) {
        propertyCharSet = charset;
    }

    public void setPropertyFilePath(String filepath) {
        propertyFilePath = filepath;
    }

    @Override
    public String toString() {
        waitForLoad();
        return groups.toString();
    }
}
