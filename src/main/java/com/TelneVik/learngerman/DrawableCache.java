/*
 * Keeps each drawable in an instance map after its first load, so a given name always returns the
 * same Drawable object.
 */
package com.TelneVik.learngerman;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawable resources by name, loaded once and then served from the map.
 */
public class DrawableCache
{
  private final Map<String, Drawable> drawables = new HashMap<String, Drawable>();

  public Drawable get(Context context, String name)
  {
    Drawable drawable = drawables.get(name);

    if (drawable == null)
    {
      // For an unknown name getIdentifier returns 0, and getDrawable(0) then throws
      // Resources.NotFoundException, so nothing is cached under that name.
      int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
      drawable = context.getResources().getDrawable(id);
      drawables.put(name, drawable);
    }

    return drawable;
  }
}
