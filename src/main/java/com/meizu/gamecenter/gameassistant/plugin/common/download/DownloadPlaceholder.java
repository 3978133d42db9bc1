/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

class DownloadPlaceholder{
}
