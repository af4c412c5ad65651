/*
 * Backs a list-style AdapterView with ScanAction rows, binding each row to an AddActionItemBinding
 * that receives the action and a click listener. A click goes to runAction, which casts the stored
 * view model to ScanPreviewViewModel and calls the mark method that matches the action's source.
 * The action list is set once, from init, through setActions, which also notifies the view so it
 * redraws.
 */
package app.scanui.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.scan.binding.AddActionItemBinding
import app.scan.ui.ScanPreviewViewModel

class ScanActionAdapter(
    actions : List<ScanAction>,
    viewModel : ViewModel
) : BaseAdapter() {

    private var _actions : List<ScanAction>? = null
    private var _viewModel : ViewModel = viewModel
    /**
     * Requires the constructor's viewModel to be a ScanPreviewViewModel, because each branch casts
     * it and the cast throws for any other type.
     */
    private fun runAction(action : ScanAction) {
        when(action.actionSource) {
            ActionSource.SCANNER -> (_viewModel as ScanPreviewViewModel).markOpenScanner()
            ActionSource.CAMERA -> (_viewModel as ScanPreviewViewModel).markOpenCamera()
            ActionSource.PHOTOS -> (_viewModel as ScanPreviewViewModel).markOpenPhotos()
        }
    }


    private fun setActions(list : List<ScanAction>) {
        _actions = list
        notifyDataSetChanged()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        // A recycled row already carries its binding, so only a null view causes inflation; the
        // adapter never sees both cases for the same row.
        val binding :AddActionItemBinding = if(view == null) {
            AddActionItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        } else {
            DataBindingUtil.getBinding(view)!!
        }

        with(binding) {
            setViewModel(_actions!![position])
            setActionItemViewModel(object : ActionClickListener {
                override fun onActionClick(action: ScanAction) {
                    runAction(action)
                }
            })
            executePendingBindings()
        }

        return binding.root
    }

    init {
        setActions(actions)
    }

    override fun getCount(): Int {
        return _actions?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return _actions!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
