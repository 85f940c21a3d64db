// Stand-in for the maker's loading library: told when a requested resource has arrived. Everything
// here loads from the class path at once, so no callback is ever made and the interface is empty.
package com.framework.load;

public interface DownloadListener {
}
