/*
 * Fills one function row: Glide loads the icon, the title is set, and a warning badge shows the
 * function's number on its warning background.
 */
package app.ui.function;

import android.view.View;

import app.di.BindingAdapter;
import app.ui.binding.FunctionItemBinding;

import com.dorrolio.tool.home.function.Function;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds one Function into a FunctionItemBinding row. The holder must be a BindingViewHolder, or
 * the cast throws ClassCastException.
 */
public final class FunctionProvider extends BindingAdapter<Function, FunctionItemBinding> {

    @Override
    public void convert(BaseViewHolder holder, Function item) {
        // Every view is reached through the holder's view binding cast to FunctionItemBinding, so
        // the holder must carry that binding type.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        final Function function = item;
        Glide.with(((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemIcon)
                .load(function.getIcon())
                .transform(new CenterCrop())
                .into(((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemIcon);
        ((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemName.setText(function.getTitle());
        ((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemWarning.setVisibility(function.getNumber() != 0 ? View.VISIBLE : View.INVISIBLE);
        ((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemWarning.setBackgroundResource(function.getWarningBg());
        // The item at position 2 shows a temperature, the others a percentage.
        ((FunctionItemBinding) bindingViewHolder.getViewBinding()).itemWarning.setText(bindingViewHolder.getAdapterPosition() == 2 ? (function.getNumber() + "℃") : (function.getNumber() + "%"));
    }
}
