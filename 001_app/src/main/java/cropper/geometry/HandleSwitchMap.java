package cropper.geometry;
