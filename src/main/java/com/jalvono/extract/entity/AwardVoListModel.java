package com.jalvono.extract.entity;

import java.io.Serializable;

/**
 * An award entry; kept in Serializable beans, read by nobody yet.
 */
public class AwardVoListModel implements Serializable {
}
