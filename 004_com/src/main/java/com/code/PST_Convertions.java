package com.code;

import com.ErrorLogs.ErrorLogs;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class PST_Convertions {
	 String Folder;
	 FolderInfo info = new FolderInfo();
	 MessageInfoCollection messages;
	 HashMap<String, Integer> mapForReportFile = new HashMap<String, Integer>();
	 HashMap<String,String> mapForSplitPST = new HashMap<String, String>();
	 int pstindex = 1;

	    public  void convertInPst(HashMap<String, String> mapForPSTFolderList,String fileType,boolean dateFilter,boolean duplicacyFilter,boolean customFolderName,String destinationPath,String customFolder,JDateChooser startDateChooser,JDateChooser endDateChooser,JLabel loadingImage, JLabel messagesavingstatus,JLabel currentStatus,MainApp mainApp,Long maxsize,Logger logger,JCheckBox saveEmailWithoutAttachments) {
	    	 loadingImage.setVisible(true);
	         messagesavingstatus.setVisible(true);
	         currentStatus.setVisible(true);
	         long mailCount=0;
	        File destinationFolder = new File(destinationPath + File.separator + (customFolderName  ? MainApp.getRemoveIllegalNameCharacters(customFolder):SoftwareInfo.BRAND+"_" + MainApp.getRemoveIllegalNameCharacters(Calendar.getInstance().getTime() + "")));
	        destinationFolder.mkdirs();
	       ArrayList<String> checkDuplicateMailList = new ArrayList<String>();
	       String currentPstFileName = "Mbox.pst";
	       for (Map.Entry<String, String> entry : mapForPSTFolderList.entrySet()) {
		            try {
		         if (mainApp.stop) {
		                    break;
		                }
		            int tempMailCount = 0;
		            String key =entry.getKey();
		            String[] pstPath = entry.getKey().split("/");
		            currentStatus.setText("Creating Folder...     Message count:"+mailCount);
		            String pstFilePath = null;
	                if(mapForSplitPST.containsKey(currentPstFileName)){
	                  pstFilePath = mapForSplitPST.get(currentPstFileName);
	                } else {
	                  pstFilePath = destinationFolder.getAbsolutePath() + File.separator + currentPstFileName ;
	                  }
	              PersonalStorage pstOutput = null;
	                File pstFile = new File(pstFilePath);
	                if(pstFile.exists()) {
	                  pstOutput = PersonalStorage.fromFile(pstFilePath,true);
	                } else {
	                  pstOutput = PersonalStorage.create(pstFilePath,0);
	                 }
	          FolderInfo newFolder = ensureFolderHierarchy(pstOutput, key,messagesavingstatus,mainApp,mapForPSTFolderList);
	          MboxLoadOptions loadOptions = new MboxLoadOptions();
	          MboxrdStorageReader reader = new MboxrdStorageReader(entry.getValue(), loadOptions);
	          mapForReportFile.put(pstPath[1], mapForReportFile.get(pstPath[1]) == null ? 0 : mapForReportFile.get(pstPath[1]) +tempMailCount);
	               MailMessage message;int demo_count=0;
	                while ((message = reader.readNextMessage()) != null) {
	                    try {
	                	MapiMessage mapiMessagae;
	                	mapiMessagae = MapiMessage.fromMailMessage(message);
	                    boolean FilterMail = true;
	                    if(saveEmailWithoutAttachments.isSelected()) {
	                    	message.getAttachments().clear();
	                    	mapiMessagae.getAttachments().clear();
	                    }
	                    if (dateFilter) {
	                    	FilterMail = fetchMailFromDateRange(mapiMessagae,startDateChooser,endDateChooser);
	                    }
		               if(!FilterMail)
			            	{
			            		continue;
			            	}
	                    if((SoftwareInfo.demo_count != demo_count || ActivateSoftware.activated) && !mainApp.stop) {	
	                    if(duplicacyFilter) {
	                    	String uniqueMail = checkDuplicacy(mapiMessagae);
	                    	if(checkDuplicateMailList.contains(uniqueMail))
	                    	{
	                    		continue;
	                    	}
	                    	checkDuplicateMailList.add(uniqueMail);
	                    }      
						String subject;
						try {
						    subject = getRemoveIllegalNameCharacters(mapiMessagae.getSubject().trim().replace(".", ""));
						} catch (Exception e) {
						    subject = "NULL";
						}
	                    messagesavingstatus.setText("<html>" + subject);
	                    newFolder.addMessage(mapiMessagae);
	                    currentStatus.setText("Saving messages....     Message count:"+(++mailCount));
	                    tempMailCount++;
	                    if (mainApp.splitpstCheckBox.isSelected()) {
	                        File tempPSTVariable = new File(pstFilePath);
	                        if (tempPSTVariable.length() >= maxsize) {
	                            pstOutput.dispose(); 
	                            String tempPSTName = currentPstFileName; 
	                            while (new File(tempPSTVariable.getParentFile().getAbsolutePath() + File.separator + tempPSTName).exists()) {
	                                tempPSTName = "Mbox(" + pstindex + ").pst";
	                                pstFilePath = tempPSTVariable.getParentFile().getAbsolutePath() + File.separator + tempPSTName;
	                                pstindex++; 
	                            }
	                            pstOutput = PersonalStorage.create(pstFilePath, 0);
	                            newFolder = ensureFolderHierarchy(pstOutput, key, messagesavingstatus, mainApp,mapForPSTFolderList);
	                            mapForSplitPST.put(currentPstFileName, pstFilePath); 
	                        }
	                    }
	                    } else
	                    	{
	                    		break;
	                    	}
	                    } catch (Exception | Error e) {
	                        ErrorLogs.exception(logger, e);
	                    }
	                    demo_count++;
	                }
	                mapForReportFile.put(pstPath[1], mapForReportFile.get(pstPath[1]) +tempMailCount);
	                reader.dispose();
	                if (pstOutput != null) {
	                    pstOutput.dispose();
	                }
	            } catch (Exception | Error e) {
	                ErrorLogs.exception(logger, e);
	            }
	        }
	        JOptionPane.showMessageDialog(null,"Conversion Process has been Completed.");
	       	 currentStatus.setText("");
	         messagesavingstatus.setText("");
	    	 loadingImage.setVisible(false);
	    }
	    
		public boolean fetchMailFromDateRange(MapiMessage mapiMessage, JDateChooser startDateChooser,JDateChooser endDateChooser)
		
		{
		    Calendar calendarstartdate = startDateChooser.getCalendar();
	        calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
	        calendarstartdate.set(Calendar.MINUTE, 0);
	        calendarstartdate.set(Calendar.SECOND, 0);
	        Date startDate = calendarstartdate.getTime();

	        Calendar calendarenddate = endDateChooser.getCalendar();
	        calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
	        calendarenddate.set(Calendar.MINUTE, 59);
	        calendarenddate.set(Calendar.SECOND, 59);
	        Date endDate = calendarenddate.getTime();
			Long emailMilliseconds = mapiMessage.getDeliveryTime().getTime();
		    if (emailMilliseconds>=startDate.getTime() && emailMilliseconds<=endDate.getTime()) 
		    	{
		    		return true;
		    	}
		    return false;
		}

		String checkDuplicacy(MapiMessage mapimessage)
		{
			MapiMessage message = MapiMessage.fromMailMessage(mapimessage.toMailMessage(new MailConversionOptions()),MapiConversionOptions.getASCIIFormat());
			String frm;
			try {
				 frm = mapimessage.getSenderEmailAddress();
			} catch(Exception ep) {
				frm = "";
			}
			if(frm==null) {
				frm = "";
			}
			String to;
		    try{
		    to= mapimessage.getDisplayTo();
		    }
		    catch(Exception e) {
		    	to="";
		    }
		    if(to==null) {
		    	to="";
		    }
			String sub;
			try {
				sub = mapimessage.getSubject();
			} catch(Exception ep) {
				sub = "";
			}
			if(sub==null) {
				sub = "";
			}
			String body;
			try {
				 body = message.getBody();
			} catch(Exception ep) {
				body = "";
			}
			if (body!=null) {
		        try {
		        body = body.substring(0, 1000);
		        }
		        catch(Exception e) {
		        	
		        }
		    } else {
	    		body="";
	    	}
			String bcc;
			try {
				bcc = mapimessage.getDisplayBcc();
			} catch(Exception ep) {
				bcc = "";
			}
			if(bcc==null) {
				bcc = "";
			}
			String value= sub+frm+body+to+bcc;
			 String input = value.replace(" ", "");
		     
		     MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		     byte[] messageDigest = md.digest(input.getBytes());

		        // Convert byte array into signum representation 
		        BigInteger no = new BigInteger(1, messageDigest); 

		        // Convert message digest into hex value 
		        String hashtext = no.toString(16); 
		        while (hashtext.length() < 32) { 
		            hashtext = "0" + hashtext; 
		        } 
		        return hashtext;
		}

		public MessageInfoCollection fetchMailFromPSTDateRange(MessageInfoCollection messageInfoCollection, PersonalStorage pst,JDateChooser startDateChooser,JDateChooser endDateChooser)
		{
			MessageInfoCollection messageInfoCollectionForDateFilter = new MessageInfoCollection();
			
			  Calendar calendarstartdate = startDateChooser.getCalendar();
		        calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		        calendarstartdate.set(Calendar.MINUTE, 0);
		        calendarstartdate.set(Calendar.SECOND, 0);
		        Date startDate = calendarstartdate.getTime();

		        Calendar calendarenddate = endDateChooser.getCalendar();
		        calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		        calendarenddate.set(Calendar.MINUTE, 59);
		        calendarenddate.set(Calendar.SECOND, 59);
		        Date endDate = calendarenddate.getTime();
		        int count=0;
		        int skipCount=0;
		        for (MessageInfo message : messageInfoCollection) { 
					MapiMessage mapiMessage = pst.extractMessage(message);
					Long emailMilliseconds = mapiMessage.getDeliveryTime().getTime();
			        if (emailMilliseconds>=startDate.getTime() && emailMilliseconds<=endDate.getTime()) 
			        {
			        	count++;
			        	messageInfoCollectionForDateFilter.add(message);
			        }
			        else {
                        skipCount++;
			        }
		        } 

		    return messageInfoCollectionForDateFilter;
			
		}
		
		private FolderInfo ensureFolderHierarchy(PersonalStorage pstOutput, String key,JLabel messagesavingstatus,MainApp mainApp,HashMap<String, String> mapForPSTFolderList) 
		{
	        String[] paths = key.split("/");
	        FolderInfo currentFolder = pstOutput.getRootFolder();
	        String tempPath = "";

	        for (int i = 2; i < paths.length && !mainApp.stop; i++) {
	        	messagesavingstatus.setText("<html>" + getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")));
	        	try {
	        		tempPath = tempPath + "/" + paths[i];
		        	
					String folderType = "IPF.Note";
	                currentFolder = currentFolder.addSubFolder(getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")),folderType);
				} catch (Exception e) {
					currentFolder = currentFolder.getSubFolder(getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")));
				}
	        }
	        return currentFolder;
	    }
		
		public String getRemoveIllegalNameCharacters(String name)
		{	    
				String strLegalName = name;
				if (strLegalName.length()>=80) {
					strLegalName = strLegalName.substring(0, 80);
				}
				strLegalName = name.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "").replace("|", "")
						.replace("*", "").replace("<", "").replace(">", "").replace("\t","").replace("\"","").replace(",","").replace("\u0001","");
				if (strLegalName.length()>=100) {
					strLegalName = strLegalName.substring(0, 100);
				}

			return strLegalName;
		}

}
