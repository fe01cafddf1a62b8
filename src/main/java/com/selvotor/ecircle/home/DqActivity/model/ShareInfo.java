/*
 * Empty serializable type with no fields, so its instances carry no data.
 */
package com.selvotor.ecircle.home.DqActivity.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
}
