/*
 * Contract for objects that expose a replaceable LayoutInflater used to inflate skinned views.
 */
package com.syvitia.android.fenbevo.skin;

import android.view.LayoutInflater;

public interface SkinInflater {
	public void setSkinInflater(LayoutInflater inflater);

	public LayoutInflater getSkinInflater();
}
