{"title":"美女二","imgs":["p/3_lit.jpg","p/4_lit.jpg"],"descs":["第一张","第二张"]}
