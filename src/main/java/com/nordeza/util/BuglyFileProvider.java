/*
 * Declares an empty FileProvider subclass that behaves exactly like the support library's
 * FileProvider.
 */
package com.nordeza.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider{
}
