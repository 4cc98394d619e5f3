/*
 * View binding for the game_layout resource: it inflates or wraps a view tree whose root is a
 * RelativeLayout and looks up the required gameView child. Both inflate overloads inflate the tree
 * unattached, and the root is added to the parent by hand only when attachToParent is true. bind
 * then resolves the child view.
 */
package com.pelmefen.creaturesadventure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmefen.creaturesadventure.GameView;
import com.pelmefen.creaturesadventure.R;

public final class GameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final RelativeLayout layout;

  private GameLayoutBinding(@NonNull RelativeLayout rootView, @NonNull GameView gameView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to a single error path, which reports the
    // resource name of the ID that failed.
    missingId: {
      id = R.id.gameView;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // The root view itself is exposed as layout, so rootView and layout refer to the same
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new GameLayoutBinding((RelativeLayout) rootView, gameView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
