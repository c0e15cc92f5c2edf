/*
 * Collects typed references to the seven views of the text-to-image form in
 * fake_fragment_text2_img. inflate builds the tree and passes it to bind. bind finds each child by
 * id in a fixed order and calls the private constructor only once all seven exist. A missing id
 * ends in a NullPointerException, and a view whose class differs from the field's type ends in a
 * ClassCastException.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

/**
 * Binds R.layout.fake_fragment_text2_img, the AI text-to-image form.
 */
public final class FakeFragmentText2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tv_text must be an EditText in the layout, since bind stores it in this EditText field.
   */
  @NonNull
  public final EditText tvText;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final FrameLayout layoutGenerate;

  @NonNull
  public final TextView tvGenerate;

  private FakeFragmentText2ImgBinding(@NonNull LinearLayout rootView, @NonNull EditText tvText,
      @NonNull TextView tvTextCount, @NonNull RecyclerView rvKeyword, @NonNull RecyclerView rvStyle,
      @NonNull RecyclerView rvSize, @NonNull FrameLayout layoutGenerate, @NonNull TextView tvGenerate) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTextCount = tvTextCount;
    this.rvKeyword = rvKeyword;
    this.rvStyle = rvStyle;
    this.rvSize = rvSize;
    this.layoutGenerate = layoutGenerate;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // In a fragment, this is the view that onCreateView should return.
    return rootView;
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. For a fragment, pass the container with attachToParent
    // false: the fragment system adds the returned view itself, and adding it here as well would
    // fail because the view would already have a parent.
    View root = inflater.inflate(R.layout.fake_fragment_text2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup first writes its id, so a break leaves id set to the view that was missing. The
    // return below is reached only when all seven views were found.
    missingId: {
      id = R.id.tv_text;
      EditText tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.rv_keyword;
      RecyclerView rvKeyword = rootView.findViewById(id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.layout_generate;
      FrameLayout layoutGenerate = rootView.findViewById(id);
      if (layoutGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = rootView.findViewById(id);
      if (tvGenerate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FakeFragmentText2ImgBinding((LinearLayout) rootView, tvText, tvTextCount, rvKeyword,
          rvStyle, rvSize, layoutGenerate, tvGenerate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
