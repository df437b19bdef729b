/*
 * An empty subclass of BaseItem that adds no members of its own.
 */
package app.download;

import common.item.BaseItem;

public class DownloadBaseItem extends BaseItem {
}
