/*
 * Holds the views of one action button together so callers can pass them around as a single
 * object: an icon view, the drawables for its normal and selected looks, a progress bar and the
 * button itself. Nothing here swaps the icon or shows the progress bar; callers read the fields
 * and apply them.
 */
package app.payment;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 버튼 상태를 나타내는 클래스.
 * - 아이콘과 두 가지 아이콘 이미지
 * - 프로그레스 바
 * - 버튼
 * - 태그
 */
public class ButtonViewState {
    public ImageView icon;
    public Drawable normalIcon;
    public Drawable selectedIcon;
    public ProgressBar progressBar;
    public Button actionButton;
    /**
     * Not set by the constructor, so it stays null until setTag is called.
     */
    public Object tag;

    /**
     * The constructor stores the given references without checking them, so any of them may be
     * null.
     */
    public ButtonViewState(
            ImageView icon, Drawable normalIcon, Drawable selectedIcon, ProgressBar progressBar,
            Button actionButton) {
        this.icon = icon;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public ImageView getIcon() {
        return icon;
    }

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public void setActionButton(Button actionButton) {
        this.actionButton = actionButton;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
