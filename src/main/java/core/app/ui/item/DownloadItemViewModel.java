/*
 * Backs one row of the downloading list, which shows an episode's name and percent and polls for
 * progress. The constructor takes the name from the download record whose streamid equals the
 * entry's resource. It then starts a main-thread loop that reloads DownloadList each second and
 * copies the matching entry's percent. The check command keeps the parent's selectedItems in step
 * with the row's box.
 */
package core.app.ui.item;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableField;

import com.calnonex.mcxqqr.DownloadInfoEntry;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.calnonex.ykbudzf.mine.DownloadVideoViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One download in progress: its episode's name and percent (re-read from the download list every second), deletable. */
public class DownloadItemViewModel extends ItemViewModel<DownloadVideoViewModel> {
    public DownloadInfoEntry info;
    public final ObservableField<Boolean> checked = new ObservableField<>(false);
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<Integer> percent = new ObservableField<>(0);
    public CompositeDisposable disposables = new CompositeDisposable();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = this::refresh;

    public final BindingCommand<Object> deleteCommand = new BindingCommand<>(() -> viewModel.delete(this));
    public final BindingCommand<Object> checkCommand = new BindingCommand<>(() -> {
        // A null value counts as unchecked, so the first tap checks the box.
        checked.set(!Boolean.TRUE.equals(checked.get()));
        if (checked.get()) {
            viewModel.selectedItems.add(this);
        } else {
            viewModel.selectedItems.remove(this);
        }
    });

    public DownloadItemViewModel(DownloadVideoViewModel viewModel, DownloadInfoEntry info, List<VideoDownloadEntity> downloads, boolean refreshNow) {
        super(viewModel);
        this.info = info;
        for (VideoDownloadEntity e : downloads) {
            // Records with a null streamid are skipped; with several matches the last name stays,
            // with none it stays empty.
            if (e.getStreamid() != null && e.getStreamid().equals(info.getResource())) {
                name.set(e.getComplete_name());
            }
        }
        percent.set(info.getDownload_percent());
        // When refreshNow is true the first poll runs at once; otherwise it waits a second.
        handler.postDelayed(refreshTask, refreshNow ? 0 : 1000);
    }

    /** The list's edit mode, in which rows show their check box. */
    public androidx.databinding.ObservableBoolean getEditMode() {
        return viewModel.hasItems;
    }

    private void refresh() {
        // A null disposables ends the loop, because no further poll gets posted.
        if (disposables == null) {
            return;
        }
        disposables.add(DownloadList.load().subscribe(list -> {
            for (DownloadInfoEntry e : list) {
                if (e.getResource().equals(info.getResource())) {
                    info = e;
                    percent.set(e.getDownload_percent());
                }
            }
            // Success and failure both post the next poll, so a failed load only delays progress
            // by a second.
            handler.postDelayed(refreshTask, 1000);
        }, e -> handler.postDelayed(refreshTask, 1000)));
    }
}
