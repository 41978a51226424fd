package com.callanor.model;

/**
 * Request body of POST settings. No caller builds one yet.
 */
public class Settings {
}
