// Stand-in for the maker's properties utility: key=value text read from the class path.
// Lines are "key=value" (split at the first '='; key and value trimmed; keys may hold dots and
// Chinese); blank lines, lines starting with '#' and lines without '=' are skipped; a later key
// replaces an earlier one.
package com.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Scanner;

public class Properties {
	private final Hashtable values = new Hashtable();

	private Properties() {
	}

	/** Reads the resource at path in the given encoding; IOException when it is missing. */
	public static Properties create(String path, String encoding) throws IOException {
		InputStream in = Properties.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("properties not found: " + path);
		}
		Properties p = new Properties();
		String[] lines = new Scanner(in, encoding).useDelimiter("\\A").next().split("\n");
		in.close();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			int eq = line.indexOf('=');
			if (line.startsWith("#") || eq <= 0) {
				continue;
			}
			p.values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		return p;
	}

	/** The value of key, or null when the file has no such key. */
	public String getProperties(String key) {
		return key == null ? null : (String) values.get(key);
	}
}
