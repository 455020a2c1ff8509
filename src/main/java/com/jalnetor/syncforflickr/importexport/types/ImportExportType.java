package com.jalnetor.syncforflickr.importexport.types;

public enum ImportExportType {
	exportSettings, importSettings
}
