package com.code;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Standalone check that prints every parent folder of a fixed path, then opens the per-user SQLite
 * database, writes sample rows into it and prints them back.
 */
public class Database{
	public static void main(String[] args) throws SQLException{  
		File file = new File("C:\\Users\\Admin\\Downloads\\hello.tgz");
                File tempFile = file;
                while (tempFile.getParent()!=null) {
                    tempFile = tempFile.getParentFile();
                    System.out.println(tempFile.getAbsolutePath());
                }

			String url="";
			// The database file sits under APPDATA on Windows and under Library/Application
			// Support in the user's home on every other system.
			if(System.getProperty("os.name").toLowerCase().contains("windows")) 
			{
				url="jdbc:sqlite:"+(System.getenv("APPDATA"))+File.separator+"SysInfo Office 365 Backup Tool"+File.separator+"SysInfo Office 365 Backup Tool";
				System.out.println("url  "+url);
			}
			else
			{
				url="jdbc:sqlite:"+System.getProperty("user.home")+File.separator+"Library"+File.separator+"Application Support"+File.separator+"Aryson IMAP Backup Tool"+File.separator+"Aryson_IMAP_Backup_Tool_USER_DETAIL";
			}
					
			Connection schsqlconnection=DriverManager.getConnection(url);  
			System.out.println("Opened database successfully");
			
			Statement schsqlstmt = schsqlconnection.createStatement();
			
			
			try
			{
	            // The error is swallowed so that a second run, where the table already exists,
	            // still goes on to the inserts.
	            schsqlstmt.executeUpdate("Create table user_id(userid varchar(30))");
			}catch(Exception e){}
          String uId="khbkkjkj";
          String arr[]={"aaa","bbbbb","ccccc","ddddd"};
        // Each run inserts the four sample values again.
        for(int kk=0;kk<arr.length;kk++)
        {
            String sas=arr[kk];

             // The value is joined into the SQL text, so a quote inside it would break the
             // statement.
             schsqlstmt.executeUpdate("insert into user_id values('"+sas+"')");
             System.out.println("45454");
        }
        
        
        
        ResultSet resltset=schsqlstmt.executeQuery("Select * from user_id");
              int license=0;
          while(resltset.next())
          {
         System.out.println("resultset  "+resltset.getString(1));
          }
		
			schsqlstmt.close(); 
	}
	
	
	
}
