/*
 * Appends timestamped lines to a pair of log files in a Push_Log folder, moving to the other file
 * once one passes 10 MB. All state is static and shared by every caller. The first write calls
 * initialize with the Context stored by setContext, so setContext must come first unless
 * initialize(Context) was called directly. Errors in the writing step are printed and swallowed.
 */
package m.client.push.library.common;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PushFileLog {
	
	 private static String m_strLogFileFolderPath = "";
	 
	 private static Context mContext;
	 
	 private static String m_strLogFileName1 = "push_log1.txt";
	 
	 private static String m_strLogFileName2 = "push_log2.txt";
	 
	 private static int FILE_SIZE = 10*1024*1024;
	 
	 /**
	  * Set before the folder is resolved, so a later write does not repeat initialization even if
	  * resolving the folder failed.
	  */
	 private static boolean isInit = false;
	 
	 public static void setContext(Context context){
		 
		 mContext = context;
		 
	 }
	 
	 private static void initialize(){
			
			 initialize(mContext);		
		
	 }		
	 
	 public static void initialize(Context ctx){
		 
		 isInit = true;
		 
		 try {
				// Folder order: the app's external files dir when storage is mounted, otherwise
				// the internal files dir. If the canonical path throws IOException, the
				// internal files dir is tried, then the external root.
				boolean bSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				
				if (bSDCardExist) {
					m_strLogFileFolderPath = ctx.getExternalFilesDir(null).getCanonicalPath().toString()+"/Push_Log";
				}else{
					
					m_strLogFileFolderPath = ctx.getFilesDir().getCanonicalPath().toString()+"/Push_Log";
				}
				
		} catch (IOException e) {
			
			try {
				m_strLogFileFolderPath = ctx.getFilesDir().getCanonicalPath().toString()+"/Push_Log";
			} catch (IOException e1) {
				m_strLogFileFolderPath = Environment.getExternalStorageDirectory()+"/Push_Log";
			}
			
		}			

		createDir(m_strLogFileFolderPath);
	 }
	 
	 /**
	  * Builds the path one segment at a time and creates each missing level. For "/a/b" the split
	  * gives "", "a" and "b", so the first step yields the root and each later step adds a
	  * separator and the next name.
	  */
	 public static void createDir(String path){
		 
		    String full_temp = "";
		    
			String pathArray[] = path.split("/");

			for(int i=0; i<pathArray.length; i++){

				String temp = File.separator + pathArray[i];

				full_temp += temp;

				File root = new File(full_temp);

				if(!root.exists()){
					root.mkdir();
				}

			}
	 }

	 /**
	  * 
	  * @param strMessage	 write message to user's application log.
	  */
	 public static void write(String strMessage, Object... args) {

		 if(!isInit){
			 initialize();
		 }
		 
		 try {
			String message = strMessage;
			
			if ((strMessage == null) || (strMessage.length() == 0))
		       	return;

			// String.format runs only when arguments are passed, so a message containing a bare %
			// with no arguments is written unchanged.
			if(args.length != 0){
				message = String.format(strMessage, args);
			}
			
		  	message = getCurrentTime() +" "+ message +"\r\n";   
		        
	         File f1 = new File (m_strLogFileFolderPath + "/" + m_strLogFileName1);
	         
	         File fwrite = null;
	         
	         // File 1 is used until it exceeds 10,485,760 bytes. A missing file 2 reports
	         // lastModified 0, so file 2 is deleted and restarted. If file 2 is newer and under
	         // the limit it is appended to; if both are full, file 1 is deleted and restarted.
	         if(f1.length() > FILE_SIZE ){
	        	 
	        	 File f2 = new File (m_strLogFileFolderPath + "/" + m_strLogFileName2);
	        	 
	        	 if(f1.lastModified() <= f2.lastModified()){
	        		 
	        		 if(f2.length() > FILE_SIZE){
	        			 
	        			 f1.delete();
	        			 
	        			 fwrite = new File (m_strLogFileFolderPath + "/" + m_strLogFileName1);
	        		 }else{
	        			 
	        			 fwrite = f2;
	        		 }
	        		 
	        	 }else{
	        		 
	        		 f2.delete();
	        		 
	        		 fwrite = new File (m_strLogFileFolderPath + "/" + m_strLogFileName2);
	        	 }
	        	 
	         }else{
	        	 
	        	 fwrite = f1;
	         }        	          
		       FileOutputStream fop=null;		
		       		       
		        try {
		        	
		           // Opened in append mode, so each call adds one CR LF terminated line. The
		           // finally block closes the stream even if the write throws.
		           fop = new FileOutputStream(fwrite,true);
		           
		           if(fop == null) {
		        	   return;
		           }
		           
		           fop.write(message.getBytes());
		           
		        }catch (Exception e) {
		        	
		             e.printStackTrace();
		             
		        } finally {
		        	
		             if(fop != null) {
		                try {
		                   fop.close();
		                } catch (Exception e) {
		                   e.printStackTrace();
		                }
		             }
		        } 
		 }catch(Exception e){
			 
			 e.printStackTrace();
		 }
		        
	 }
	 
	 /**
	  * Android's DateFormat uses the default time zone and a 24-hour clock, giving a 19-character
	  * stamp.
	  */
	 private static String getCurrentTime() {
			
			String strTime = null;
			
			strTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", (new Date().getTime())).toString();
			
			return strTime;
	}
}
