/*
 * Row view model for one invite record; it only exposes the record for data binding and has no
 * commands.
 */
package lib.app.ui.mine.record;

import com.peldatix.comentity.InviteRecordResp;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;

/** One row of the invite records. */
public class ExtensionRecordItemViewModel extends ItemViewModel<ExtensionRecordViewModel> {
    /**
     * Final, so the row keeps showing the record it was built with.
     */
    public final InviteRecordResp.RecordBean record;

    public ExtensionRecordItemViewModel(ExtensionRecordViewModel viewModel, InviteRecordResp.RecordBean record) {
        super(viewModel);
        this.record = record;
    }
}
