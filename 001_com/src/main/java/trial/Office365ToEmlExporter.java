/*
 * Exports the messages of one mailbox folder through Microsoft Graph into files on disk, in one of
 * three ways: raw MIME .eml files fetched over plain HTTP, one single-row CSV file per mail, or
 * per-mail EML or PDF files chosen by controls on NEW_MAINFRAME. Each export walks the folder page
 * by page and follows the next-page link each response carries until none is left. The class keeps
 * no state of its own; progress labels, the running message counter, option checkboxes, the logger
 * and the list of duplicate keys are static fields of NEW_MAINFRAME, which these methods read and
 * update. In the EML/PDF export, Graph calls are retried through isRetryable with growing pauses,
 * and PDFs are built with iText by createPdfWithIText.
 */
package trial;

import com.aspose.pdf.FileSpecification;
import com.aspose.pdf.HtmlFragment;
import com.aspose.pdf.MarginInfo;
import com.aspose.pdf.Page;
import com.code.NEW_MAINFRAME;
import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.filespec.PdfFileSpec;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.BodyType;
import com.microsoft.graph.models.FileAttachment;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.Recipient;
import com.microsoft.graph.requests.AttachmentCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MessageCollectionPage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class Office365ToEmlExporter {
	 /**
	  * Number of messages asked for in each listing request of fetchAllMessagesFromFolder, sent as
	  * the $top query option.
	  */
	 private static final int PAGE_SIZE = 100;
	 /**
	  * Lists the folder with raw HTTP calls and hands each message id to downloadMessageAsEml. A
	  * failed listing request throws and ends the run, while a failed single download only prints
	  * an error and the loop moves on.
	  */
	 public static void fetchAllMessagesFromFolder(String token, String folderId, String USER_EMAIL, String OUTPUT_PATH) throws IOException {
	        // The user and folder go into the URL path, so both are URL-encoded. The first request
	        // asks for PAGE_SIZE messages, and each later URL is taken verbatim from the previous
	        // response's @odata.nextLink.
	        String nextLink = "https://graph.microsoft.com/v1.0/users/" +
	                URLEncoder.encode(USER_EMAIL, StandardCharsets.UTF_8) +
	                "/mailFolders/" + URLEncoder.encode(folderId, StandardCharsets.UTF_8) + "/messages?$top=" + PAGE_SIZE;

	        int downloaded = 0;
	        while (nextLink != null) {
	            HttpURLConnection conn = (HttpURLConnection) new URL(nextLink).openConnection();
	            conn.setRequestMethod("GET");
	            conn.setRequestProperty("Authorization", "Bearer " + token);
	            conn.setRequestProperty("Accept", "application/json");
	            int rc = conn.getResponseCode();
	            // On a non-200 code the body is read from the error stream, so the server's error
	            // text can go into the exception message below.
	            String resp = readStream(rc == 200 ? conn.getInputStream() : conn.getErrorStream());
	            if (rc != 200) throw new IOException("Failed to list messages (" + rc + "): " + resp);

	            JSONObject json = new JSONObject(resp);
	            JSONArray messages = json.getJSONArray("value");

	            for (int i = 0; i < messages.length(); i++) {
	                JSONObject m = messages.getJSONObject(i);
	                String id = m.getString("id");
	                String subject = m.optString("subject", "(No Subject)");
	                downloadMessageAsEml(token, id, subject,USER_EMAIL, OUTPUT_PATH);
	                // The shared counter is pre-incremented before it is shown, so a count of 4
	                // displays "5". It rises for every listed message whether or not the download
	                // worked, because downloadMessageAsEml reports nothing back.
	                NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
	                NEW_MAINFRAME.lblStatus.setText(subject);
	                downloaded++;
	            }

	            // pagination
	            nextLink = json.has("@odata.nextLink") ? json.getString("@odata.nextLink") : null;
	        }

	        System.out.println("Total messages downloaded: " + downloaded);
	    }

	    /**
	     * Saves one message as a .eml file holding the raw MIME from Graph's $value endpoint.
	     * Every failure is caught and printed, so the caller never gets an exception from here.
	     */
	    private static void downloadMessageAsEml(String token, String messageId, String subject, String USER_EMAIL, String OUTPUT_PATH) {
			String safeSubject = sanitizeFileName(subject);
			// The file name comes from the subject; a number is added when that name is already
			// taken, so mails with the same subject keep separate files.
			File outFile = new File(OUTPUT_PATH + File.separator + safeSubject + ".eml");
			// Example: if "Hello.eml" exists, the loop tries "Hello_1.eml" and then "Hello_2.eml",
			// stopping at the first free name. The name is chosen before the request, and the file
			// is created only once a 200 response arrives.
			for (int n = 1; outFile.exists(); n++) {
				outFile = new File(OUTPUT_PATH + File.separator + safeSubject + "_" + n + ".eml");
			}
			try {
				// Use Graph endpoint that returns the raw MIME
				String url = "https://graph.microsoft.com/v1.0/users/"
						+ URLEncoder.encode(USER_EMAIL, StandardCharsets.UTF_8) + "/messages/"
						+ URLEncoder.encode(messageId, StandardCharsets.UTF_8) + "/$value";

				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Authorization", "Bearer " + token);
				conn.setRequestProperty("Accept", "message/rfc822");

				int rc = conn.getResponseCode();
				if (rc == 200) {
					// transferTo copies the response bytes unchanged. Both streams close even if
					// the copy fails, and the catch below then prints the error.
					try (InputStream in = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(outFile)) {
						in.transferTo(fos);
					}
					System.out.println("Saved: " + outFile.getAbsolutePath());
				} else {
					String err = readStream(conn.getErrorStream());
					System.err.println("Failed to download '" + subject + "' (" + rc + "): " + err);
				}
			} catch (Exception e) {
				System.err.println("Error downloading '" + subject + "': " + e.getMessage());
			}
	    }

	    /**
	     * Reads the whole stream as UTF-8 and appends '\n' after every line, so CRLF endings
	     * become LF and non-empty text always ends with a newline. A null stream, which
	     * getErrorStream can return, gives "".
	     */
	    private static String readStream(InputStream in) throws IOException {
	        if (in == null) return "";
	        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
	            StringBuilder sb = new StringBuilder();
	            String line;
	            while ((line = br.readLine()) != null) sb.append(line).append('\n');
	            return sb.toString();
	        }
	    }

	    /**
	     * Turns a subject into a usable file name. A null or blank subject gives "No_Subject",
	     * each character matched by the pattern below becomes '_', and the result is cut to 180
	     * characters, so "Re: Q?" becomes "Re_ Q_".
	     */
	    private static String sanitizeFileName(String name) {
	        if (name == null) return "No_Subject";
	        String s = name.trim();
	        if (s.isEmpty()) return "No_Subject";
	        // Windows-safe: remove \ / : * ? " < > |
	        s = s.replaceAll("[\\\\/:*?\"<>|]", "_");
	        // keep filenames reasonable length
	        if (s.length() > 180) s = s.substring(0, 180);
	        return s;
	    }
	
	
	/**
	 * Writes one CSV file per mail in the folder, each holding a header line and one data row of
	 * subject, sender, first recipient, received time and body preview. Any exception stops the
	 * whole export and is only printed.
	 */
	public static void exportEachMailAsCsv(String token, String folderId, String userEmail, String outputPath) {
        try {
            // Authenticate Graph client
            IAuthenticationProvider authProvider = requestUrl -> CompletableFuture.completedFuture(token);
            // The lambda ignores the request URL and always supplies the same token, so the whole
            // export runs on that one token.
            GraphServiceClient<Request> graphClient = GraphServiceClient.builder()
                    .authenticationProvider(authProvider)
                    .buildClient();

            // Get folder name
            String folderName = graphClient.users(userEmail)
                    .mailFolders(folderId)
                    .buildRequest()
                    .select("displayName")
                    .get()
                    .displayName;

            // The folder name appears only in the closing log lines; a missing or empty name falls
            // back to "MailFolder".
            if (folderName == null || folderName.isEmpty()) {
                folderName = "MailFolder";
            }

            File folderOutput = new File(outputPath);

            // Fetch mails in batches
            MessageCollectionPage page = graphClient.users(userEmail)
                    .mailFolders(folderId)
                    .messages()
                    .buildRequest()
                    .select("subject,from,toRecipients,receivedDateTime,bodyPreview")
                    .top(50)
                    .get();

            // Running number across all pages. It prefixes each file name, so mails with the same
            // subject still get separate files within one run.
            int mailCount = 0;
            while (page != null) {
                List<Message> messages = page.getCurrentPage();
                for (Message msg : messages) {
                    mailCount++;

                    String subject = msg.subject != null ? msg.subject : "(No Subject)";
                    String from = msg.from != null && msg.from.emailAddress != null ? msg.from.emailAddress.address : "";
                    // Only the first To recipient is written; any others are left out of the row.
                    String to = msg.toRecipients != null && !msg.toRecipients.isEmpty() ?
                            msg.toRecipients.get(0).emailAddress.address : "";
                    OffsetDateTime dateTime = msg.receivedDateTime;
                    String received = dateTime != null ?
                            dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";
                    String preview = msg.bodyPreview != null ? msg.bodyPreview : "";

                    // ✅ Create one CSV file per mail
                    String safeSubject = subject.replaceAll("[\\\\/:*?\"<>|]", "_");
                    // The 40-character cut applies to the file name only; the CSV row keeps the
                    // full subject.
                    if (safeSubject.length() > 40) safeSubject = safeSubject.substring(0, 40);

                    // %03d pads the counter to three digits, so mail 7 with subject "Report"
                    // becomes "007_Report.csv". From mail 1000 on, the number simply grows to four
                    // digits.
                    String fileName = String.format("%03d_%s.csv", mailCount, safeSubject);
                    File mailFile = new File(folderOutput, fileName);
                    // FileWriter replaces any existing file with the same name.
                    try (FileWriter writer = new FileWriter(mailFile)) {
                        writer.append("Subject,From,To,ReceivedDate,BodyPreview\n");
                        String row = String.join(",", 
                            escapeCsv(subject),
                            escapeCsv(from),
                            escapeCsv(to),
                            escapeCsv(received),
                            escapeCsv(preview)
                        );
                        writer.append(row).append("\n");
                        NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
    	                NEW_MAINFRAME.lblStatus.setText(subject);
                    }

                    System.out.println("📄 Saved mail: " + mailFile.getAbsolutePath());
                }

                // getNextPage is null on the last page, which ends the loop; otherwise the next
                // page is fetched and processed the same way.
                page = page.getNextPage() != null ?
                        page.getNextPage().buildRequest().get() : null;
            }

            System.out.println("✅ Export completed for folder: " + folderName);
            System.out.println("📁 All mails saved in: " + folderOutput.getAbsolutePath());
            System.out.println("✉️ Total mails exported: " + mailCount);

        } catch (Exception e) {
            System.err.println("❌ Error during export: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // --- Helper for CSV escape ---
    private static String escapeCsv(String value) {
        if (value == null) return "";
        // Quotes are doubled first. The field is then wrapped in quotes if it holds a comma,
        // newline or quote, so He said "hi", ok becomes "He said ""hi"", ok".
        String escaped = value.replace("\"", "\"\"");
        if (escaped.contains(",") || escaped.contains("\n") || escaped.contains("\"")) {
            escaped = "\"" + escaped + "\"";
        }
        return escaped;
    }
   
	/**
	 * Exports each message of the folder as a file named Mail_<count>_<subject>, as EML or PDF
	 * depending on comboBox_fileDestination_type, and can skip mails whose duplicate key was
	 * already seen. Messages are listed across the whole mailbox and filtered by parentFolderId,
	 * oldest first by received time, 50 per page.
	 */
	public static void exportMailsToCsvAndPdf(String token, String folderId, String userEmail, String outputPath) {
	    IAuthenticationProvider authProvider = requestUrl -> CompletableFuture.completedFuture(token);
	    GraphServiceClient<Request> graphClient;

	    try {
	        graphClient = GraphServiceClient.builder().authenticationProvider(authProvider).buildClient();
	    } catch (ClientException e) {
	        e.printStackTrace();
	        return;
	    }

	    File dir = new File(outputPath);
	    // mkdirs creates the whole path, so the later FileOutputStream and PdfWriter calls have a
	    // directory to write into.
	    if (!dir.exists()) dir.mkdirs();

	    MessageCollectionPage page = null;
	    // count starts at 1 and becomes the file-name prefix, which keeps mails with the same
	    // subject apart.
	    int count = 1;

	    // Retry fetching page
	    int retry = 0, maxRetry = 3;
	    // Allows up to four attempts. After each retryable failure, retry rises and the pause is
	    // 1000 ms times retry, giving 1 s, 2 s and then 3 s. A failure on the fourth attempt, or
	    // any non-retryable failure, prints the error and ends the method.
	    while (retry <= maxRetry) {
	        try {
	            // Single quotes in folderId are doubled, as OData string literals require, so a'b
	            // is sent as 'a''b'.
	            page = graphClient.users(userEmail)
	                    .messages()
	                    .buildRequest()
	                    .filter("parentFolderId eq '" + String.valueOf(folderId).replace("'", "''") + "'")
	                    .orderBy("receivedDateTime asc")
	                    .select("id,subject,from,toRecipients,receivedDateTime,body")
	                    .top(50)
	                    .get();
	            break;
	        } catch (ClientException e) {
	            if (isRetryable(e) && retry != maxRetry) {
	                retry++;
	                try { Thread.sleep(1000L * retry); } catch (InterruptedException ignored) {}
	            } else {
	                e.printStackTrace();
	                return;
	            }
	        }
	    }

	    // Only the first page request is retried; later pages are fetched directly at the end of
	    // this loop.
	    while (page != null) {
	        for (Message msg : page.getCurrentPage()) {

	            // Reserved file-name characters are replaced but the subject is not shortened. The
	            // result is used both in file names and as the PDF subject line, and a missing
	            // subject becomes "No_Subject".
	            String subject = msg.subject != null ? msg.subject.replaceAll("[\\\\/:*?\"<>|]", "_") : "No_Subject";
	            String from = msg.from != null && msg.from.emailAddress != null ? msg.from.emailAddress.address : "";
	            String to = getRecipients(msg.toRecipients);
	            String received = msg.receivedDateTime != null ? msg.receivedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";

	            String body = "";
	            // HTML bodies are reduced to plain text for the PDF. The EML path ignores this
	            // body because it fetches the message again.
	            if (msg.body != null && msg.body.content != null) {
	                body = msg.body.contentType == BodyType.HTML ? htmlToText(msg.body.content) : msg.body.content;
	            }
                // With duplicate removal on, this branch handles the mail completely and ends with
                // continue, so the code after it runs only when the option is off. An exception
                // anywhere in the branch is logged and that mail is skipped.
                if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
					try {
						
						// duplicacymapi returns a 32-character hex MD5 of the fields chosen by the
						// checkboxes, so two mails match when those fields agree once spaces are
						// removed.
						String input= duplicacymapi(msg);
						
						input = input.replaceAll("\\s", "");
						input=input.trim();
						
						// The key list lives on NEW_MAINFRAME and is only added to here, so a mail
						// seen earlier in the same run, even from another folder, is skipped.
						if (!NEW_MAINFRAME.listduplicacy.contains(input)) {

							NEW_MAINFRAME.listduplicacy.add(input);
							
							System.out.println("list of duplicacy: " + NEW_MAINFRAME.listduplicacy);
							System.out.println("Processing mail: " + subject);

							if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("EML")) {
								// Retry EML export
								int retryEml = 0, maxEmlRetry = 3;
								// Uses the same retry scheme as the page fetch, but only a
								// ClientException leads to another attempt. An IOException or
								// Error is printed by the inner catch, and the loop then breaks
								// just as it does after a success.
								while (retryEml <= maxEmlRetry) {
									try {
										File emlFile = new File(dir, "Mail_" + count + "_" + subject + ".eml");
										try {
										// When chckbSaveWAttach is not selected, the full raw MIME
										// is saved. When it is selected,
										// exportMessageWithoutAttachment writes a rebuilt message
										// with headers and body only.
										if (!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) 
											exportMessageAsEml(graphClient, userEmail, msg.id, emlFile);
										else
											exportMessageWithoutAttachment(graphClient, userEmail, msg.id, emlFile);
										} catch (IOException | Error e) {
											e.printStackTrace();
										}
										System.out.println("Saved EML: " + emlFile.getAbsolutePath());
										break;
									} catch (ClientException e) {
										if (isRetryable(e) && retryEml != maxEmlRetry) {
											retryEml++;
											try { Thread.sleep(1000L * retryEml); } catch (InterruptedException ignored) {}
										} else {
											System.err.println("❌ EML failed permanently: " + subject);
											break;
										}
									}
								}
								// The counter and status are updated once per mail after the retry
								// loop, whether the save worked or failed permanently.
								NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
								NEW_MAINFRAME.lblStatus.setText(subject);
							}
							else {
								// PDF export with retry for attachments
								File pdfFile = new File(dir, "Mail_" + count + "_" + subject + ".pdf");

								List<com.microsoft.graph.models.Attachment> attachments = null;

								// Attachments are fetched only when chckbSaveWAttach is not
								// selected, and only their first page is used. If every attempt
								// fails, attachments stays null and the PDF gets no embedded
								// files.
								if (!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
									int retryAtt = 0, maxRetryAtt = 3;
									while (retryAtt <= maxRetryAtt) {
										try {
											AttachmentCollectionPage attachmentPage = graphClient.users(userEmail)
													.messages(msg.id)
													.attachments()
													.buildRequest()
													.get();

											attachments = attachmentPage.getCurrentPage();
											break;
										} catch (ClientException e) {
											if (isRetryable(e) && retryAtt != maxRetryAtt) {
												retryAtt++;
												try { Thread.sleep(1000L * retryAtt); } catch (InterruptedException ignored) {}
											} else {
												System.err.println("⚠️ Skipping attachments: " + subject);
												break;
											}
										}
									}
								}
								// extractFileAttachments turns null into an empty list and drops
								// attachments that are not file attachments.
								List<FileAttachment> fileAttachments = extractFileAttachments(attachments);

								try {
									// Unlike the EML path, the counter here rises only when the
									// PDF is written without an exception.
									createPdfWithIText(subject, from, to, received, body, fileAttachments, pdfFile.getAbsolutePath());
									NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
									NEW_MAINFRAME.lblStatus.setText(subject);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// In this branch count rises only for mails that pass the duplicate
							// check, so skipped mails leave no gap in the numbering.
							count++;
						}
					
					} catch (Exception ex) {
						// The stack trace goes both to standard error and, as text, to
						// NEW_MAINFRAME.logger.
						ex.printStackTrace();
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);

						NEW_MAINFRAME.logger.info(sw.toString());
					}
					continue;
				}

				// Without duplicate removal every mail is exported, and count rises for each one
				// at the end of the loop body.
				System.out.println("Processing mail: " + subject);
	            
	            if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("EML")) {
	            	// Retry EML export
		            int retryEml = 0, maxEmlRetry = 3;
		            while (retryEml <= maxEmlRetry) {
		                try {
		                    File emlFile = new File(dir, "Mail_" + count + "_" + subject + ".eml");
		                    try {
			                if (!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) 
			                	exportMessageAsEml(graphClient, userEmail, msg.id, emlFile);
			                else
			                	exportMessageWithoutAttachment(graphClient, userEmail, msg.id, emlFile);
		                    } catch (IOException | Error e) {
								e.printStackTrace();
							}
		                    System.out.println("Saved EML: " + emlFile.getAbsolutePath());
		                    break;
		                } catch (ClientException e) {
		                    if (isRetryable(e) && retryEml != maxEmlRetry) {
		                        retryEml++;
		                        try { Thread.sleep(1000L * retryEml); } catch (InterruptedException ignored) {}
		                    } else {
		                        System.err.println("❌ EML failed permanently: " + subject);
		                        break;
		                    }
		                }
		            }
		            NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
	                NEW_MAINFRAME.lblStatus.setText(subject);
	            }
	            else {
	            	// PDF export with retry for attachments
		            File pdfFile = new File(dir, "Mail_" + count + "_" + subject + ".pdf");

		            List<com.microsoft.graph.models.Attachment> attachments = null;
		            
		            if (!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
		            	 int retryAtt = 0, maxRetryAtt = 3;
				            while (retryAtt <= maxRetryAtt) {
				                try {
				                	AttachmentCollectionPage attachmentPage = graphClient.users(userEmail)
						                    .messages(msg.id)
						                    .attachments()
						                    .buildRequest()
						                    .get();
				                
						            attachments = attachmentPage.getCurrentPage();
				                    break;
				                } catch (ClientException e) {
				                    if (isRetryable(e) && retryAtt != maxRetryAtt) {
				                        retryAtt++;
				                        try { Thread.sleep(1000L * retryAtt); } catch (InterruptedException ignored) {}
				                    } else {
				                        System.err.println("⚠️ Skipping attachments: " + subject);
				                        break;
				                    }
				                }
				            }
		            }
		            List<FileAttachment> fileAttachments = extractFileAttachments(attachments);
		            
		            try {
						createPdfWithIText(subject, from, to, received, body, fileAttachments, pdfFile.getAbsolutePath());
						NEW_MAINFRAME.lblMessageCount.setText(""+ ++NEW_MAINFRAME.all_message_count);
		                NEW_MAINFRAME.lblStatus.setText(subject);
					} catch (Exception e) {
						e.printStackTrace();
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						e.printStackTrace(pw);
						NEW_MAINFRAME.logger.info(sw.toString());
					}
	            }
	            count++;
	        }
	        // A failure while fetching the next page is not caught here and leaves the method.
	        page = page.getNextPage() != null ? page.getNextPage().buildRequest().get() : null;
	    }

	    System.out.println("✅ Conversion completed. Files saved at: " + outputPath);
	}
	
	
	/**
	 * Builds a minimal single-part message by hand: From, To, Subject, MIME-Version and
	 * Content-Type headers with CRLF line endings, a blank line, then the body text encoded as
	 * UTF-8. Attachments are never fetched, so none can appear in the file.
	 */
	private static void exportMessageWithoutAttachment(GraphServiceClient<Request> graphClient, String userEmail, String messageId, File emlFile) throws IOException {
	    Message msg = graphClient.users(userEmail)
	            .messages(messageId)
	            .buildRequest()
	            .select("subject,from,toRecipients,body")
	            .get();
	    
	    StringBuilder eml = new StringBuilder();
	    eml.append("From: ").append(msg.from != null && msg.from.emailAddress != null ? msg.from.emailAddress.address : "").append("\r\n");
	    // getRecipients supplies the addresses separated by "; ".
	    eml.append("To: ").append(getRecipients(msg.toRecipients)).append("\r\n");
	    eml.append("Subject: ").append(msg.subject != null ? msg.subject : "").append("\r\n");
	    eml.append("MIME-Version: 1.0\r\n");

	    // Set Content-Type according to body
	    if (msg.body != null && msg.body.contentType == BodyType.HTML) {
	        // The Content-Type follows the Graph body type: HTML bodies are marked text/html, and
	        // plain or missing bodies are marked text/plain. The extra CRLF ends the header block.
	        eml.append("Content-Type: text/html; charset=UTF-8\r\n\r\n");
	    } else {
	        eml.append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
	    }

	    if (msg.body != null && msg.body.content != null) {
	        eml.append(msg.body.content);
	    }

	    try (FileOutputStream fos = new FileOutputStream(emlFile)) {
	        fos.write(eml.toString().getBytes(StandardCharsets.UTF_8));
	    }
		
	}

	/**
	 * Builds a duplicate key from the fields whose NEW_MAINFRAME checkboxes are selected, joined
	 * as subject, sender, body and recipients, and returns it as an MD5 hex string. Each field is
	 * read in its own try, so a failure on one leaves that part empty instead of failing the key.
	 * If no box is selected, every message gets the same key.
	 */
	public static String duplicacymapi(Message msg) {

        String frm = "";
        String to = "";
        String sub = "";
        String body = "";
        
        try {
        	if(NEW_MAINFRAME.chckbFrom.isSelected()) {
        		 if (msg.from != null && msg.from.emailAddress != null) {
        		        frm = msg.from.emailAddress.address;
        		    }
        	}
        	else {
        		frm="";
        	}
        } catch (Exception e) {
        }
        try {
        	if(NEW_MAINFRAME.chckbTo.isSelected()) {
	            // All recipient addresses are joined with commas in the order Graph returns them,
	            // so a different order gives a different key.
	            if (msg.toRecipients != null) {
	                to = msg.toRecipients.stream()
	                    .filter(r -> r.emailAddress != null)
	                    .map(r -> r.emailAddress.address)
	                    .collect(Collectors.joining(","));
	            }
        	}
        	else {
        		to="";
        	}
        } catch (Exception e) {}
        try {
        	if(NEW_MAINFRAME.chckbxSub.isSelected()) {
        		 sub = (msg.subject != null) ? msg.subject : "";
        	}
        	else {
        		sub="";
        	}
        } catch (Exception e) {
        }
        try {
        	if(NEW_MAINFRAME.chckbBody.isSelected()) {
	            if (msg.body != null && msg.body.content != null) {
	            	body = msg.body.content;
	                // Only the first 1000 characters of the raw body content, HTML included, count
	                // toward the key.
	                if (body.length() > 1000) {
	                    body = body.substring(0, 1000);
	                }
	            }
        	}
        	else {
        		body="";
        	}
        } catch (Exception e) {}

        String result = sub + frm + body + to;
        String value = result;
         
        // Only plain spaces are removed, so mails that differ only in spaces match, while tabs and
        // line breaks still count.
        value = value.replace(" ","");
       
        try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			byte[] messageDigest = md.digest(value.getBytes());

			// Signum 1 makes the digest read as a non-negative number. toString(16) drops leading
			// zero digits, and the loop below restores them: a digest whose first byte is below
			// 0x10 gives 31 hex digits and gets one '0' in front.
			BigInteger no = new BigInteger(1, messageDigest);

			String hashtext = no.toString(16);

			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}

			return hashtext;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("MD5 Algorithm not found", e);
		}
      
    }
	
	
    /**
     * Streams the message's raw MIME content from Graph into the file in 8 KB chunks, so the whole
     * message is never held in memory at once.
     */
    private static void exportMessageAsEml(GraphServiceClient<Request> graphClient, String userEmail,
            String messageId, File emlFile) throws IOException {
        // Raw MIME content of the message
        InputStream emlStream = graphClient.users(userEmail)
                .messages(messageId)
                .content()
                .buildRequest()
                .get();

        try (FileOutputStream fos = new FileOutputStream(emlFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = emlStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * Decides whether a failed Graph call is worth repeating. A service error with status 429, 503
     * or 504 is retryable and any other service status is not. Every other ClientException is
     * treated as retryable.
     */
    private static boolean isRetryable(ClientException e) {
        // Retry on 429 (Too Many Requests), 503, 504
        if (e instanceof GraphServiceException) {
            int code = ((GraphServiceException) e).getResponseCode();
            return code == 429 || code == 503 || code == 504;
        }
        return true;
    }

	    /**
	     * Writes one PDF containing subject, sender, recipients and received time as label-value
	     * lines, then the body, then each non-empty file attachment embedded as a file. The file
	     * is complete only after doc.close() runs at the end.
	     */
	    public static void createPdfWithIText( String subject,
	                                          String from,
	                                          String to,
	                                          String received,
	                                          String body,
	                                          List<FileAttachment> attachments,
	                                          String pdfPath) throws Exception {

	        PdfWriter writer = new PdfWriter(pdfPath);
	        PdfDocument pdf = new PdfDocument(writer);
	        Document doc = new Document(pdf);

	        // Load fonts, falling back to Helvetica
	        PdfFont font = loadFontWithFallback("fonts/DejaVuSans.ttf", false);
	        // The font paths are relative, so they resolve against the working directory.
	        // IDENTITY_H lets the TrueType font cover non-Latin text, while the Helvetica fallback
	        // covers a smaller character set.
	        PdfFont boldFont = loadFontWithFallback("fonts/DejaVuSans-Bold.ttf", true);

	        // Text added without its own font, such as the values written by addLine, uses this
	        // regular font.
	        doc.setFont(font); // default font

	        // ---- Add email metadata
	        addLine(doc, boldFont, "Subject: ", subject, 14);
	        addLine(doc, boldFont, "From: ", from, 12);
	        addLine(doc, boldFont, "To: ", to, 12);
	        addLine(doc, boldFont, "Received: ", received, 12);
	        doc.add(new Paragraph(" "));
	        doc.add(new Paragraph("Body:").setFont(boldFont).setFontSize(12));
	        doc.add(new Paragraph(body == null ? "" : body).setFont(font).setFontSize(12));

	        // ---- Add attachments as embedded files
	        if (attachments != null && !attachments.isEmpty()) {
	            for (FileAttachment att : attachments) {
	                // Attachments with null or empty content are skipped rather than embedded as
	                // empty files.
	                if (att.contentBytes != null && att.contentBytes.length > 0) {
	                    PdfFileSpec fileSpec = PdfFileSpec.createEmbeddedFileSpec(
	                            pdf,
	                            att.contentBytes,
	                            att.name,
	                            att.name,
	                            null,
	                            null,
	                            null
	                    );
	                    // att.name is passed for both text arguments of the file spec and is also
	                    // the key under which addFileAttachment stores the file.
	                    pdf.addFileAttachment(att.name, fileSpec);
	                }
	            }
	        }

	        // Closing the document also closes the PdfDocument and writer, which writes the file
	        // out; nothing can be added afterwards.
	        doc.close();
	    }

	    /**
	     * Tries the TrueType font first. Any failure, such as a missing file, falls back to the
	     * matching standard Helvetica face, and only if that also fails does a RuntimeException
	     * end the PDF creation.
	     */
	    private static PdfFont loadFontWithFallback(String fontPath, boolean bold) {
	        try {
	            return PdfFontFactory.createFont(fontPath, PdfEncodings.IDENTITY_H);
	        } catch (Exception e) {
	            try {
	                return PdfFontFactory.createFont(bold ? "Helvetica-Bold" : "Helvetica");
	            } catch (Exception ex) {
	                throw new RuntimeException("Unable to load any font", ex);
	            }
	        }
	    }

	    private static void addLine(Document doc, PdfFont boldFont, String label, String value, int fontSize) {
	        Paragraph p = new Paragraph()
	                .add(new Text(label).setFont(boldFont).setFontSize(fontSize))
	                .add(new Text(value == null ? "" : value).setFontSize(fontSize));
	        doc.add(p);
	    }
	    /**
	     * Keeps only FileAttachment instances, which carry the content bytes the PDF embeds, and
	     * drops other attachment kinds. Null input gives an empty list, so callers need no null
	     * check.
	     */
	    private static List<FileAttachment> extractFileAttachments(List<com.microsoft.graph.models.Attachment> attachments) {
	        List<FileAttachment> fileAttachments = new ArrayList<>();
	        if (attachments == null) return fileAttachments;

	        for (com.microsoft.graph.models.Attachment att : attachments) {
	            //if file attachment then store attachment at fileAttchments
	            if (att instanceof FileAttachment) {
	                fileAttachments.add((FileAttachment) att);
	            }
	        }
	        return fileAttachments;
	    }
	    private static String htmlToText(String html) {
	        if (html == null) return "";
	        // wholeText keeps the whitespace of text nodes instead of collapsing it. Non-breaking
	        // spaces become normal spaces and the ends are trimmed.
	        return Jsoup.parse(html).wholeText().replace("\u00A0", " ").trim();
	    }
	    

	    /**
	     * Builds a PDF with Aspose from an HTML fragment holding the escaped header fields and
	     * body, with margins of 50 on each side. It embeds each non-empty file attachment with its
	     * MIME type and saves the document to pdfFile at the end.
	     */
	    public static void createPdfWithAspose(String subject,
                String from,
                String to,
                String received,
                String body,
                List<com.microsoft.graph.models.Attachment> attachments,
                String pdfFile) {

			com.aspose.pdf.Document doc = new com.aspose.pdf.Document();
			Page page = doc.getPages().add();
			double y = 750;
			
			// Every field goes through escapeHtml, so markup in a subject or body shows as text
			// and its line breaks become <br/>.
			String html = "<div style='font-family: Helvetica; font-size:12px'>"
					+ "<p><b>Subject:</b> " + escapeHtml(subject) + "</p>"
					+ "<p><b>From:</b> " + escapeHtml(from) + "</p>"
					+ "<p><b>To:</b> " + escapeHtml(to) + "</p>"
					+ "<p><b>Received:</b> " + escapeHtml(received) + "</p>"
					+ "<p><b>Body:</b></p><p>" + escapeHtml(body) + "</p>" + "</div>";

			HtmlFragment htmlFragment = new HtmlFragment(html);
			htmlFragment.setMargin(new MarginInfo(50, 50, 50, 50));
			page.getParagraphs().add(htmlFragment);

			// Add file attachments as embedded files
			if (attachments != null && !attachments.isEmpty()) {
				for (com.microsoft.graph.models.Attachment att : attachments) {
					// The OData type string selects file attachments before the cast; other
					// attachment kinds are skipped.
					if ("#microsoft.graph.fileAttachment".equals(att.oDataType)) {
						FileAttachment fileAtt = (FileAttachment) att;
						if (fileAtt.contentBytes != null && fileAtt.contentBytes.length > 0) {
							FileSpecification fs = new FileSpecification(new ByteArrayInputStream(fileAtt.contentBytes),
									fileAtt.name);
							fs.setMIMEType(fileAtt.contentType);
							fs.setDescription("Email attachment");
							doc.getEmbeddedFiles().add(fileAtt.name, fs);
						}
					}
				}
			}
			doc.save(pdfFile);
		}

		private static String escapeHtml(String text) {
			if (text == null)
				return "";
			// & is replaced first so the entities added afterwards are not escaped again. \r\n is
			// handled before \n and \r, so a Windows line end gives one <br/>: "a<b\r\nc" becomes
			// "a&lt;b<br/>c". Null input gives "".
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
					.replace("'", "&#39;").replace("\r\n", "<br/>").replace("\n", "<br/>").replace("\r", "<br/>");
		}


		/**
		 * Joins recipient addresses with "; " and skips entries without an address. Null or empty
		 * input gives "".
		 */
		private static String getRecipients(List<Recipient> recipients) {
        if (recipients == null || recipients.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        for (Recipient r : recipients) {
            if (r.emailAddress != null && r.emailAddress.address != null) {
                sb.append(r.emailAddress.address).append("; ");
            }
        }
        // trim removes only the final space, so two addresses A and B give "A; B;" with a trailing
        // semicolon.
        return sb.toString().trim();
    }
}
