package com.lordara.license;

import com.lordara.license.v10.LicenseManager_v10;
import com.lordara.license.core.LicenseManager_v20;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Abstract class that LicenseManager_v10, LicenseManager_v20, ... should extend.
 */
public abstract class LicenseManager {

	private static final short encodedStrings[] = {124, -122, -54, -80, -193, -203, -187, -213, -200, -193, -256, -136, -201, -204,
            3890, -1790, 162, 4002, -3158, 14310, 3890, -1790, 162, 15542, -11738, -3158, -254, 14358, -14697, -5551,
            106, 5255, 13897, -15042, -3474, -3614, 21338, -17610, 1019, 5045, -4126, -1041, -4275, -170, 19588, -212,
            -1166, -5402, 19262, -18794, 3890, -1790, 162, 15542, -11738, -3158, -7045, 2777, -3362, 21338, -120, -191,
            -207, -198, -274, -14689, -5507, -170, -202, -196, -202, -195, -14763, 14358, -14697, -255, 14358, -16078,
            15682, -15136, -983, -4275, -170, 19588, -212, -21338, 9994, -3806, 14358, -10897, -4003, 3354, -4146,
            14702, -14314, -1749, -215, 642, 14660, -201, -196, -9025, 19553, -18794, 3890, -1790, 162, 4002, -3158,
            14302, -17506, 2746, 14174, -14767, 14362, -14118, -950, -4990, 5346, 13722, -15260, -859, -4275, -170};
    private static int seed = 5;

    /** Loaded managers cached by license file path.
     */
	private static final Hashtable managersByPath = new Hashtable();

	public static final String DEFAULT_LICENSEFILE = "examplesoft.lic";

    public static String licenseVersion = null;

    /* used to validate whether the file was changed since the last time
       loading file or not.
    */
    private long lastModified = -1;

	/**
	 * Creates the LicenseVerifier object for the given product.
	 */
	protected abstract LicenseVerifier createVerifier(String productName)
		throws LicenseException;

	private static LicenseManager loadManager(InputStream inputStream)
			throws LicenseException {

        LicenseFileLoader lfl = new LicenseFileLoader();
        try {
			// load the license file from the stream
            lfl.load(inputStream);
		} catch (LicenseException e) {
			throw e;
        } catch (Exception e) {
			int code = seed | 0x58;
			throw new LicenseException(
                    LicenseException.INVALID_LICENSEFILE,
                    decodeString(-18605, code, code & 0x3a)+e.toString());
        }

		// create the manager matching the license file version
        String version = lfl.getVersion();
        licenseVersion = version;

        LicenseManager lm = null;
        if (version == null) {
            throw new LicenseException(
                    LicenseException.INVALID_LICENSEFILE );
        }else if (version.equals(decodeString(seed+3, (seed+3)|6, seed-5))) {
			String content = lfl.getContent().toString();
			if (null == content){
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			lm = new LicenseManager_v10(content);
        } else if (version.startsWith(decodeString(seed+4, (seed+4)|0x24, seed-5))) {
			String content = lfl.getContent().toString();
			if (null == content) {
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			lm = new LicenseManager_v20(content);
		} else if (version.startsWith(decodeString(seed+4, (seed+4)|0x22, seed-5))) {
			String content = lfl.getContent().toString();
			if (null == content) {
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			lm = new LicenseManager_v20(content);
		}
		if (lm == null) {
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE,
                    decodeString(-10933, 12, 10) + lfl.getVersion()+
                    decodeString(seed-seed, seed-seed, seed+4));
		}

		return lm;
	}

	// Decodes start+3 characters: the first is idx+41, each next adds an entry of encodedStrings.
	private static String decodeString(int idx, int key, int start) {
		int code = 113-key;
		int current = idx + 41;
		int charCount = 3 + start;
		char retChars[] = new char[charCount];
		int retIdx = 0;
		if(encodedStrings==null) {
			code++;
			current += charCount + 198;
		}
		while (true) {
			retChars[retIdx] = (char)current;
			if(retIdx==charCount-1){
				return new String(retChars,0, retIdx+1);
			}
			retIdx++;
			current += (encodedStrings[code++]) + 198;
		}
	}

    /**
     * Accessor function for the version of the license.
     */
    public static String getLicenseVersion(){
        return licenseVersion;
    }



    /**
     * Creates the right LicenseManager_VERSION object, validates the license
     * file, and creates the LicenseVerifier object for the product.
     * @param inputStream the stream of the license file
     */
	public static synchronized LicenseVerifier getVerifier(InputStream inputStream,String productName)
		throws LicenseException {

        try{
            LicenseManager lm = loadManager(inputStream);
            return lm.createVerifier(productName);
        }catch(LicenseException le){
            throw le;
        }catch(Exception e){
            e.printStackTrace();

            throw new LicenseException(
                    LicenseException.UNKNOWN_ERROR,
                    e.getMessage());
        }finally{
            try{ inputStream.close(); }
            catch(Exception e){}
        }
    }

	/**
	 * Creates the right LicenseManager_VERSION object, validates the license
	 * file, and creates the LicenseVerifier object for the product.
	 * @param licenseFile the path for the license file
	 */
	public static synchronized LicenseVerifier getVerifier(String licenseFile,
			String productName) throws LicenseException {

		// a license file path is required
		if (licenseFile == null) {
			throw new LicenseException(
					LicenseException.NOT_EXIST_FILE,
					decodeString(seed|0xffffcc0a, 67, seed<<2));
		}
		
		InputStream is = null;
		LicenseVerifier licVerifier = null;

		// get cached LicenseManager object for this license 
		LicenseManager licManager = (LicenseManager)managersByPath.get(licenseFile);
	
		File f = new File(licenseFile);
		
		if ( (licManager == null) || 
		     (licManager.lastModified != f.lastModified()) ) 
		{

			if (f.isFile() == false){ 
	            throw new LicenseException(
	                    LicenseException.NOT_EXIST_FILE,
						licenseFile);
			}

			if (f.canRead() == false) {
				throw new LicenseException(
	                    LicenseException.INVALID_LICENSEFILE,
	                    decodeString(-18605, 99, seed-1)
                            +licenseFile + decodeString(seed-seed, seed+36, 25));
			}
			
	        try {
				
				is = new FileInputStream(licenseFile);

				licManager = loadManager(is);
				
				managersByPath.put(licenseFile, licManager);
	
				licManager.lastModified = f.lastModified();
	
				licVerifier = licManager.createVerifier(productName);
				
	        } catch (FileNotFoundException e){
	            throw new LicenseException(
	                    LicenseException.NOT_EXIST_FILE,
	                    licenseFile);
	        } catch (LicenseException e) {
				throw e;
	        } catch (Exception e){
	            e.printStackTrace();
	            
	            throw new LicenseException(
	                    LicenseException.UNKNOWN_ERROR,
	                    e.getMessage());
	        } finally {
	        	if(is!=null) {
	        		try{ is.close(); }
	        		catch(Exception e) {}
	        	}//end if
	        }//end try catch
		} else {
			licVerifier = licManager.createVerifier(productName);
		}
		
		return licVerifier;
	}
}
