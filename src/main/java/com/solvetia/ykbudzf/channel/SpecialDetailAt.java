/*
 * Shows the detail of one item, chosen by an int id passed in the launching intent. initData reads
 * that id into specialId and asks SpecialDetailViewModel to load it. Each loadEvent from the view
 * model repeats the load with the same stored id.
 */
package com.solvetia.ykbudzf.channel;

import android.os.Bundle;

import b.j.f.n;
import b.n.a.ActivitySpecialDetailBinding;
import b.n.d.Injection;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.zhpphls.juzi.R;

public class SpecialDetailAt extends BaseAt<ActivitySpecialDetailBinding, SpecialDetailViewModel> {
    public int specialId;

    @Override
    public void initData() {
        super.initData();
        // The extra defaults to 0 when it is absent, and that 0 is still passed to loadDetail.
        specialId = getIntent().getIntExtra(decode("").intern(), 0);
        viewModel.loadDetail(specialId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loadEvent.observe(this, this::reloadSpecial);
    }

    /**
     * The event carries no value, so the id saved in initData is reused.
     */
    private void reloadSpecial(Void unused) {
        viewModel.loadDetail(specialId);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_special_detail;
    }

    @Override
    public int initVariableId() {
        // The same binding variable id, 10, that the channel item bindings use.
        return 10;
    }

    @Override
    public SpecialDetailViewModel initViewModel() {
        // Builds the view model directly from the application instance and the repository supplied
        // by Injection.
        return new SpecialDetailViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // n.b(this) is called only after super.onCreate has returned.
        n.b(this);
    }

    // Reverses the position-dependent XOR/NOT character obfuscation of string constants.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // Uses the same four-way position rule as ChannelViewModel.decode, but with this
            // class's own XOR constants.
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x479de));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x588d7fa5));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xec1a2655));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}
