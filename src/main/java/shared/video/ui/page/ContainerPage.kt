/*
 * Builds a plain text list of the saved downloads, read once from DownloadDao when the view is
 * created.
 */
package shared.video.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import shared.video.net.db.DownloadDao

/** The cache page (opened in a container screen): the episodes saved for watching offline. */
class ContainerPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // Each record shows its complete_name, else its name, else a blank row; later downloads
        // appear only when the view is built again.
        val names = DownloadDao.getInstance().queryAll().map { it.complete_name ?: it.name ?: "" }
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, names)
        return list
    }
}
