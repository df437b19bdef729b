/*
 * Lists the user's collection for one resource type, one fragment instance per tab. The type
 * arrives through the arguments bundle written by newInstance; initData reads it, hands it to the
 * view model as page and loads that type's list. A select-mode event from RxBus switches the view
 * model's selection mode, but only in the fragment whose type matches the event.
 */
package app.mine.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.main.api.ApiFactory
import app.base.BaseFragment
import app.ui.binding.CollectionBinding as ActivityCollectionBinding
import me.goldze.mvvmhabit.bus.RxBus
import common.app.event.CollectionCheckEvent as SelectModeEvent
import com.app.ui.mine.collection.CollectionViewModel
import com.peldatix.appbasein.BaseApp
import com.zhpphls.juzi.R

class CollectionFragment : BaseFragment<ActivityCollectionBinding, CollectionViewModel>() {

    /**
     * Stays 0 until initData reads the arguments, and events are matched against this value.
     */
    private var resourceType: Int = 0

    override fun initViewModel(): CollectionViewModel {
        return CollectionViewModel(BaseApp.getInstance(), ApiFactory.create())
    }


    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.activity_collection
    }

    override fun initVariableId(): Int {
        return 10
    }

    companion object {
        @JvmStatic
        fun newInstance(resourceType: Int): CollectionFragment {
            val fragment = CollectionFragment()
            val args = Bundle()
            // initData reads this key, so it must match there; creating the fragment without
            // newInstance leaves arguments null, and arguments!! then throws.
            args.putInt("resourceType", resourceType)
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {
        super.initData()

        // 获取传递的参数
        resourceType = arguments!!.getInt("resourceType", 0)



        // The tab's type is the one the view model asks the server for, and its list loads.
        viewModel.page = resourceType
        viewModel.loadCollection(resourceType)

    }

    override fun initSubscriptions() {
        super.initSubscriptions()

        // There is no observeOn, so the handler runs on whichever thread posts the event. Select
        // mode turns on only when the event is selected and the list has items. An empty list
        // forces it off, so a tab with nothing to pick never enters select mode.
        addSubscribe(RxBus.getDefault().toObservable(SelectModeEvent::class.java)
            .subscribe { event ->
                if (event.resourceType == resourceType) {
                    if (viewModel.items.size > 0) {
                        if (event.selected.get()) {
                            viewModel.selectMode.set(true)
                        } else {
                            viewModel.selectMode.set(false)
                        }
                    } else {
                        viewModel.selectMode.set(false)
                    }
                }
            })


    }
}
