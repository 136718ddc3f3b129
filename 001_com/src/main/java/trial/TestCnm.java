/*
 * Parses one fixed mail file with CnmMailParser, ignores the returned mail, then prints the file's
 * absolute, given and parent paths.
 */
package trial;

import java.io.File;

public class TestCnm {

	public static void main(String[] args) throws Exception {
		 File cnmFile = new File("C:\\Users\\Admin\\Desktop\\MAIL001.CNM");
	        CnmMailParser.parseCnmFile(cnmFile);
	        System.out.println("Absolute Path - "+cnmFile.getAbsolutePath());
	        System.out.println("Path - "+cnmFile.getPath());
	        System.out.println("Parent Path - "+cnmFile.getParent());

	}

}
