package main;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a whole file or stream into one string, with the line breaks removed.
 */
class FileRead
{
	public String GetContents(String fileName) throws IOException {

        return readStream(new FileInputStream(fileName));
    }

    public String readStream(InputStream inputStream) throws IOException
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String out = "";
        String strLine;

        // readLine strips line terminators and nothing is added back, so "ab\ncd" becomes "abcd".
		try {
			while ((strLine = br.readLine()) != null) {
				out += strLine;
			}
		} finally {
			// This closes the caller's stream, even when reading fails, so it cannot be reused afterwards.
			inputStream.close();
		}
        return out;
	}

    
   
}
