package sdk.device;
