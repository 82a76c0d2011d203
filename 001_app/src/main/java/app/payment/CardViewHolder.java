/*
 * Caches the text and image views of one list row for a CSListAdapter. The static setters store a
 * view and return it, so a caller can assign and cache in one expression.
 */
package app.payment;

import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder {

	public final CSListAdapter outer;
	private TextView textView;
    private ImageView imageView;
	
	public CardViewHolder(CSListAdapter type) {
		this.outer = type;
		this.textView = null;
		// Both views stay null until the setters run, so the getters return null before then.
		this.imageView = null;
	}
	
	public static ImageView setImageView(CardViewHolder holder , ImageView image){
		holder.imageView = image;
		return image;
	}
	
	public static TextView setTextView(CardViewHolder holder , TextView text)
	{
		holder.textView = text;
		return text;
	}
	
	public static ImageView getImageView(CardViewHolder holder )
	{
		return holder.imageView;
	}
	
	public static TextView getTextView(CardViewHolder holder)
    {
        return holder.textView;
    }
}
