package app.mine.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.ApiProvider
import app.base.BaseFragment
import app.databinding.ActivityCollectionBinding
import app.event.EventBus
import app.event.SelectModeEvent
import com.peldatix.actuiandfg.mine.collection.CollectionViewModel
import com.peldatix.appbasein.BaseApp
import com.zhpphls.juzi.R

class CollectionFragment : BaseFragment<ActivityCollectionBinding, CollectionViewModel>() {

    /**
     * Defaults to 0 until initData reads it from the arguments. Select mode events are matched
     * against this value.
     */
    private var resourceType: Int = 0

    override fun initViewModel(): CollectionViewModel {
        return CollectionViewModel(BaseApp.getInstance(), ApiProvider.createApiService())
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
            args.putInt("resourceType", resourceType)
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {
        super.initData()

        // 获取传递的参数
        resourceType = arguments!!.getInt("resourceType", 0)



        // The same value is copied into both view model fields.
        viewModel.resourceType = resourceType
        viewModel.collectionType=resourceType

    }

    override fun initSubscriptions() {
        super.initSubscriptions()

        // Only events whose resourceType matches this fragment act here. An empty item list always
        // forces select mode off, whatever the event asks for.
        addSubscribe(EventBus.getDefault().toObservable(SelectModeEvent::class.java)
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
