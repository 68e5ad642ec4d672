package com.lordavex.who.domain.device.performance

// Device models that are always classified as LOW.
val lowEndModels = listOf(
    "23026RN54G",
    "23028RN4DG",
    "23028RNCAG",
    "SabahLite",
    "vivo 1906",
    "moto g pure",
    "moto g stylus (2023)",
    "moto g 5G - 2023",
    "Infinix X6516",
    "Infinix X657B",
    "TECNO BF7",
    "TECNO BF7n",
    "TECNO BF7s",
    "TECNO BF7h",
    "itel A665L",
    "CPH2271",
    "CPH2471",
    "TECNO BG6",
    "Infinix X6525",
    "moto g54 5G",
)

// Device models that are classified as AVERAGE unless they meet the LOW criteria.
val averageModels = listOf(
    "OPPO R11s",
    "PAR-AL00",
    "MI 8 Lite",
    "ONEPLUS A6000",
    "PRO 6",
    "PRO 7 Plus"
)
