/*
 * Empty class; it declares no fields or methods.
 */
package com.fenneno.andorid.utils;

public class UploadManager {
}
