package trial;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One mail read from a .CNM file by CnmMailParser: its headers, body text and attachments.
 */
public class ParsedMail {
    public String from;
    public String to;
    public String subject;
    public String date;
    public String body;
    private final List<Attachment> attachments = new ArrayList<>();

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void saveAttachments(File dir) throws IOException {
        dir.mkdirs();
        for (Attachment att : attachments) {
            att.saveTo(dir);
        }
    }
}
